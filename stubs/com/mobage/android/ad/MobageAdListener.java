/*
 * Stand-in for the Mobage SDK's ad listener.
 */
package com.mobage.android.ad;

public interface MobageAdListener {
	void onReceiveAd(MobageAd ad);
	void onFailedToReceiveAd(MobageAd ad, MobageAd.ErrorCode code);
	void onLeaveApplication(MobageAd ad);
	void onPresentScreen(MobageAd ad);
	void onDismissScreen(MobageAd ad);
}
