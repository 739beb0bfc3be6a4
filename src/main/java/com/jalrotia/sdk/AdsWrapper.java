/*
 * Reads the adapter's class name on the calling thread, then gives it with the code to
 * SDKWrapper.runOnGLThread, which queues the native call on the GL view or, with no view set, runs
 * it at once.
 */
package com.jalrotia.sdk;

/**
 * Hands the Mobage plugin's login and logout results, with the adapter's class name, to the
 * game's native side on the GL thread.
 */
public class AdsWrapper {

	public static void onLoginResult(InterfaceAds adapter, final int ret) {
		final String className = adapter.getClass().getName();
		SDKWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeOnLoginResult(className, ret);
			}
		});
	}

	// Native函數
	private static native void nativeOnLoginResult(String className, int ret);
}
