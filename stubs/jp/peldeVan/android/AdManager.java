/*
 * Stand-in for the ad-tracking SDK's manager, a service that is not rebuilt here: it keeps the
 * Activity that it was made for.
 */
package jp.peldeVan.android;

import android.app.Activity;

public class AdManager {
	public final Activity activity;

	public AdManager(Activity activity) {
		this.activity = activity;
	}
}
