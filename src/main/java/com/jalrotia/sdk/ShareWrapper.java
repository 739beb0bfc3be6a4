package com.jalrotia.sdk;

/**
 * Hands a share plugin's result, with the adapter's class name, to the game's native side on the
 * GL thread.
 */
public class ShareWrapper {

	public static void onShareResult(InterfaceShare adapter, int ret, String errMsg) {
		final String className = adapter.getClass().getName();
		final int result = ret;
		final String message = errMsg;
		SDKWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeOnShareResult(className, result, message);
			}
		});
	}

	// Native函數
	private static native void nativeOnShareResult(String className, int ret, String errMsg);
}
