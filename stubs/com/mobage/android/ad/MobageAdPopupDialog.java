/*
 * Stand-in for the Mobage SDK's popup ad: a plain Dialog.
 */
package com.mobage.android.ad;

import android.app.Activity;
import android.app.Dialog;

public class MobageAdPopupDialog extends Dialog implements MobageAd {
	private MobageAdListener listener;

	public MobageAdPopupDialog(Activity activity, FrameId frameId) {
		super(activity);
		setTitle("Ad");
	}

	public void setAdListener(MobageAdListener adListener) {
		listener = adListener;
	}

	public void loadAd() {
		MobageAd.load(getContext(), this, listener);
	}
}
