/*
 * Replacement for the Mobage SDK's SNS posting helper, which can't be had here. Each method
 * builds the Intent that hands the post to that network's app (or to the mail app, or to the
 * share chooser) and starts it from the given Activity. When the network's app is missing, the
 * user picks another app from a chooser. Text and url go into the text, each on its own line;
 * null values are left out.
 */
package com.mobage.android.postmessagesns;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class PostMessageSNS {
	private static final String TWITTER = "com.twitter.android";
	private static final String LINE = "jp.naver.line.android";
	private static final String FACEBOOK = "com.facebook.katana";
	private static final String GMAIL = "com.google.android.gm";
	/** The extra that carries a Facebook post's app id. */
	private static final String EXTRA_APP_ID = "app_id";

	public static void postMessage2ShareIntent(String title, String text, String url, Activity activity) {
		post(activity, Intent.createChooser(send(null, title, null, text, url), title));
	}

	public static void postMessage2Twitter(String text, String url, Activity activity) {
		post(activity, send(TWITTER, null, null, text, url));
	}

	public static void postMessage2TwitterWithImage(String text, String url, Uri imageUri, Activity activity) {
		post(activity, send(TWITTER, null, imageUri, text, url));
	}

	public static void postMessage2LINE(String text, String url, Activity activity) {
		post(activity, send(LINE, null, null, text, url));
	}

	public static void postMessage2LINEWithImage(String text, String url, Uri imageUri, Activity activity) {
		post(activity, send(LINE, null, imageUri, text, url));
	}

	public static void postMessage2Facebook(String title, String text, String url, String appId, Activity activity) {
		post(activity, send(FACEBOOK, title, null, text, url).putExtra(EXTRA_APP_ID, appId));
	}

	public static void postMessage2FacebookWithImage(String title, String text, String url, String appId, Uri imageUri, Activity activity) {
		post(activity, send(FACEBOOK, title, imageUri, text, url).putExtra(EXTRA_APP_ID, appId));
	}

	/** The image stays on its server: its URL goes into the text after the link. */
	public static void postMessage2FacebookWithImageURL(String title, String text, String url, String appId, String imageUrl, Activity activity) {
		post(activity, send(FACEBOOK, title, null, text, url, imageUrl).putExtra(EXTRA_APP_ID, appId));
	}

	public static void postMessage2Mail(String title, String text, String url, Activity activity) {
		Intent intent = send(null, title, null, text, url);
		intent.setAction(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		post(activity, intent);
	}

	public static void postMessage2GmailWithImage(String title, String text, String url, Uri imageUri, Activity activity) {
		post(activity, send(GMAIL, title, imageUri, text, url));
	}

	private static Intent send(String packageName, String title, Uri imageUri, String... lines) {
		StringBuilder body = new StringBuilder();
		for (String line : lines) {
			if (line != null) {
				body.append(body.length() > 0 ? "\n" : "").append(line);
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(imageUri == null ? "text/plain" : "image/jpeg");
		intent.setPackage(packageName);
		intent.putExtra(Intent.EXTRA_TEXT, body.toString());
		if (title != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		if (imageUri != null) {
			intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		}
		return intent;
	}

	private static void post(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setPackage(null);
			activity.startActivity(Intent.createChooser(intent, null));
		}
	}
}
