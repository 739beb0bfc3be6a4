/*
 * Stand-in for the Mobage SDK's offer wall: the same plain Dialog as the popup ad.
 */
package com.mobage.android.ad;

import android.app.Activity;

public class MobageAdOfferwall extends MobageAdPopupDialog {

	public MobageAdOfferwall(Activity activity, FrameId frameId) {
		super(activity, frameId);
	}
}
