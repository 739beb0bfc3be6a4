/*
 * Stand-in for the Adobe AIR runtime's extension context. The runtime is a host program that is
 * not rebuilt here: the host's part hands the context its Activity, and calls the context's
 * functions by name.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's part: the Activity that the AIR app runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
