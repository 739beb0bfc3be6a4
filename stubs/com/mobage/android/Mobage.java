/*
 * Stand-in for the Mobage platform SDK, a sign-in and community service that is not rebuilt here.
 * It keeps what it is given and notes each call in `calls`. It signs nobody in by itself: the
 * platform listener's events and the logout's answer come only when a test or a run calls
 * `listener` or `logoutComplete`.
 */
package com.mobage.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Mobage {
	public enum Region { JP }
	public enum ServerMode { SANDBOX, PRODUCTION }

	public interface PlatformListener {
		void onSplashComplete();
		void onLoginRequired();
		void onLoginComplete(String userId);
		void onLoginError(Error error);
		void onLoginCancel();
	}

	public interface OnLogoutComplete {
		void onSuccess();
		void onCancel();
	}

	public static Region region;
	public static ServerMode serverMode;
	public static String consumerKey;
	public static String consumerSecret;
	public static String appId;
	public static Activity activity;
	public static PlatformListener listener;
	public static OnLogoutComplete logoutComplete;
	/** The calls made, in order. */
	public static final List<String> calls = new ArrayList<String>();

	public static void initialize(Region region, ServerMode serverMode, String consumerKey,
			String consumerSecret, String appId, Activity activity) {
		Mobage.region = region;
		Mobage.serverMode = serverMode;
		Mobage.consumerKey = consumerKey;
		Mobage.consumerSecret = consumerSecret;
		Mobage.appId = appId;
		Mobage.activity = activity;
		calls.add("initialize");
	}

	public static void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public static void addPlatformListener(Activity activity, PlatformListener platformListener) {
		listener = platformListener;
	}

	public static void hideSplashScreen() {
		calls.add("hideSplashScreen");
	}

	public static void showLoginDialog() {
		calls.add("showLoginDialog");
	}

	public static void showLoginDialog(boolean closable) {
		calls.add("showLoginDialog(" + closable + ")");
	}

	public static void showLogoutDialog(OnLogoutComplete onComplete) {
		logoutComplete = onComplete;
	}

	public static void checkLoginStatus() {
		calls.add("checkLoginStatus");
	}
}
