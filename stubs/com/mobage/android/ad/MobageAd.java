/*
 * Stand-in for the Mobage SDK's ad type. No ad server is reached: an ad "arrives" at once when
 * the device has an active network, and fails with NETWORK_ERROR when it has none.
 */
package com.mobage.android.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public interface MobageAd {
	enum FrameId { A, B, C }
	enum ErrorCode { NETWORK_ERROR }

	static void load(Context context, MobageAd ad, MobageAdListener listener) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			listener.onReceiveAd(ad);
		} else {
			listener.onFailedToReceiveAd(ad, ErrorCode.NETWORK_ERROR);
		}
	}
}
