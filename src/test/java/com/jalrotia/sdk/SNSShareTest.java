/*
 * Checks SNSShare's posts through PostMessageSNS, which turns each post into an Intent started
 * from the activity. Each test builds a message with text, link, title and app id, and writes a
 * small image file in the cache folder. posted() idles the main looper first, where the posts run,
 * then takes the last started Intent, or null when none was. The checks cover the target package,
 * the text joining text and link, the subject and app id extras, and the attached image Uri.
 */
package com.jalrotia.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Hashtable;

import jp.obdelor.a12018471.Dogezar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SNSShareTest {
	/**
	 * Text and link each on its own line, as PostMessageSNS joins them.
	 */
	private static final String TEXT_AND_URL = "hello\nhttps://example.com/game";
	/**
	 * Known bytes, so the copy made in Pictures can be compared byte for byte.
	 */
	private static final byte[] IMAGE = { 1, 2, 3, 4 };
	private Dogezar activity;
	private SNSShare share;
	private Hashtable<String, String> msg;
	private File image;

	@Before
	public void startGame() throws IOException {
		activity = Robolectric.buildActivity(Dogezar.class).setup().get();
		share = (SNSShare) SDKWrapper.initSDK("com/jalrotia/sdk/SNSShare");
		msg = new Hashtable<String, String>();
		msg.put(SNSShare.KEY_TEXT, "hello");
		msg.put(SNSShare.KEY_LINK, "https://example.com/game");
		msg.put(SNSShare.KEY_TITLE, "title");
		msg.put(SNSShare.KEY_APP_ID, "42");
		// The image lives in the app's cache folder; the CacheImage posts attach it from there.
		image = new File(activity.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(image);
		out.write(IMAGE);
		out.close();
	}

	/** The intent that the post started, or null. */
	private Intent posted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertPost(String packageName, Intent intent) {
		assertEquals(packageName, intent.getPackage());
		assertEquals(TEXT_AND_URL, intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void textPostsCarryTextAndUrl() {
		// Twitter and LINE get only text and link; Facebook adds the title as subject and the app
		// id as the app_id extra.
		share.postMessage2Twitter(msg);
		assertPost("com.twitter.android", posted());
		share.postMessage2Line(msg);
		assertPost("jp.naver.line.android", posted());

		share.postMessage2Facebook(msg);
		Intent facebook = posted();
		assertPost("com.facebook.katana", facebook);
		assertEquals("title", facebook.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("42", facebook.getStringExtra("app_id"));

		// Mail goes through ACTION_SENDTO with a bare mailto: address and no fixed package.
		share.postMessage2Mail(msg);
		Intent mail = posted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertPost(null, mail);

		// The share intent is a chooser wrapping an ACTION_SEND with the same text and subject.
		share.postMessage2ShareIntent(msg);
		Intent chooser = posted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("title", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertPost(null, send);
	}

	@Test
	public void imagePostsAttachACopyInPictures() throws IOException {
		// The WithImage posts copy the file to Pictures under one fixed name, so each copy
		// replaces the one before, and every post attaches the copy rather than the original.
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
		share.postMessage2TwitterWithImage(msg, image.getPath());
		share.postMessage2LineWithImage(msg, image.getPath());
		share.postMessage2FacebookWithImage(msg, image.getPath());
		shadowOf(Looper.getMainLooper()).idle();
		// the last started comes first
		for (String packageName : new String[] { "com.facebook.katana", "jp.naver.line.android", "com.twitter.android" }) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertPost(packageName, intent);
			assertEquals(Uri.fromFile(copy), intent.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		// The copy holds the original's bytes unchanged.
		assertArrayEquals(IMAGE, Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void cachedImagePostsAttachTheFileInPlace() {
		// CacheImage posts attach the original file where it is, with no copy.
		share.postMessage2TwitterWithCacheImage(msg, image.getPath());
		assertEquals(Uri.fromFile(image), posted().getParcelableExtra(Intent.EXTRA_STREAM));
		share.postMessage2LineWithCacheImage(msg, image.getPath());
		assertEquals(Uri.fromFile(image), posted().getParcelableExtra(Intent.EXTRA_STREAM));
		share.postMessage2FacebookWithCacheImage(msg, image.getPath());
		Intent intent = posted();
		assertPost("com.facebook.katana", intent);
		assertEquals(Uri.fromFile(image), intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void missingImagePostsNothing() {
		// A file that does not exist stops every image post before any Intent is started.
		String missing = new File(activity.getCacheDir(), "missing.png").getPath();
		share.postMessage2TwitterWithImage(msg, missing);
		share.postMessage2LineWithImage(msg, missing);
		share.postMessage2FacebookWithImage(msg, missing);
		share.postMessage2TwitterWithCacheImage(msg, missing);
		share.postMessage2LineWithCacheImage(msg, missing);
		share.postMessage2FacebookWithCacheImage(msg, missing);
		assertNull(posted());
	}

	@Test
	public void facebookWithImageUrlAndMailWithImage() {
		// The image URL becomes a third line after text and link, and keeps the app id.
		share.postMessage2FacebookWithImageURL(msg, "https://example.com/image.png");
		Intent facebook = posted();
		assertEquals(TEXT_AND_URL + "\nhttps://example.com/image.png", facebook.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("42", facebook.getStringExtra("app_id"));

		// The inner mail goes to the Gmail app with the title as subject and attaches the file
		// where it is.
		share.postMessage2InnerMailWithImage(msg, image.getPath());
		Intent mail = posted();
		assertPost("com.google.android.gm", mail);
		assertEquals("title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Uri.fromFile(image), mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
