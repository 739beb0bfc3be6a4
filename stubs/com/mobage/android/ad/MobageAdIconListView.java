/*
 * Stand-in for the Mobage SDK's icon ad bar: a plain grey bar of fixed height.
 */
package com.mobage.android.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class MobageAdIconListView extends View implements MobageAd {
	private MobageAdListener listener;

	public MobageAdIconListView(Activity activity, FrameId frameId) {
		super(activity);
		setBackgroundColor(Color.DKGRAY);
	}

	public static int getHeightPixels(Activity activity) {
		return (int) (50 * activity.getResources().getDisplayMetrics().density);
	}

	public void setAdListener(MobageAdListener adListener) {
		listener = adListener;
	}

	public void loadAd() {
		MobageAd.load(getContext(), this, listener);
	}
}
