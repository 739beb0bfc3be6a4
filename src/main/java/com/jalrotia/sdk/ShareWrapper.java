/*
 * Works like AdsWrapper: the class name is read on the caller's thread, and the code and errMsg go
 * in a Runnable that SDKWrapper.runOnGLThread queues on the GL view or, with none set, runs
 * directly.
 */
package com.jalrotia.sdk;

/**
 * Hands a share plugin's result, with the adapter's class name, to the game's native side on the
 * GL thread.
 */
public class ShareWrapper {

	public static void onShareResult(InterfaceShare adapter, final int ret, final String errMsg) {
		final String className = adapter.getClass().getName();
		SDKWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeOnShareResult(className, ret, errMsg);
			}
		});
	}

	// Native函數
	private static native void nativeOnShareResult(String className, int ret, String errMsg);
}
