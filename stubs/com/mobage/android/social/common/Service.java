/*
 * Stand-in for the Mobage SDK's community service: the call is noted in Mobage.calls.
 */
package com.mobage.android.social.common;

import com.mobage.android.Mobage;

public class Service {

	public static void showCommunityUI(Object onDialogComplete) {
		Mobage.calls.add("showCommunityUI");
	}
}
