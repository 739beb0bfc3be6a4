/*
 * Stand-in for the ad-tracking SDK's LTV manager, a service that is not rebuilt here: it logs
 * what it was sent, under the tag "LtvManager", instead of sending it.
 */
package jp.peldeVan.android;

import android.util.Log;

public class LtvManager {
	private static final String TAG = "LtvManager";
	public final AdManager adManager;

	public LtvManager(AdManager adManager) {
		this.adManager = adManager;
	}

	public void sendLtvConversion(int price) {
		Log.i(TAG, "sendLtvConversion " + price);
	}

	public void sendLtvConversion(int price, String currencyCode) {
		Log.i(TAG, "sendLtvConversion " + price + " " + currencyCode);
	}

	public void clearParam() {
		Log.i(TAG, "clearParam");
	}
}
