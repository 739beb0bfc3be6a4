/*
 * Checks SDKWrapper's plugin loading and thread hand-offs, and SDKFileUtil's cache folder, with a
 * Dogezar activity set up before each test to give them a context. Tests set SDKWrapper's static
 * fields such as sContext and sMainThreadHandler directly to reach the cases where setup is
 * missing. queueingView replaces the GL view so that queued work can be counted rather than run.
 */
package com.jalrotia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.obdelor.a12018471.Dogezar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKWrapperTest {
	private Dogezar activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(Dogezar.class).setup().get();
	}

	@Test
	public void loadsPluginsByClassName() {
		// initSDK takes a class name in slash or dot form and returns an instance of it;
		// getSDKType reports that interface's SDKType.
		Object ads = SDKWrapper.initSDK("com/jalrotia/sdk/AdsMobage");
		assertTrue(ads instanceof AdsMobage);
		assertEquals(InterfaceAds.SDKType, SDKWrapper.getSDKType(ads));
		Object share = SDKWrapper.initSDK("com.jalrotia.sdk.SNSShare");
		assertTrue(share instanceof SNSShare);
		assertEquals(InterfaceShare.SDKType, SDKWrapper.getSDKType(share));
	}

	@Test
	public void unknownPluginOrNoInitGivesNull() {
		assertNull(SDKWrapper.initSDK("com/jalrotia/sdk/NoSuchPlugin"));
		// Without a context, even a known plugin gives null.
		SDKWrapper.sContext = null;
		assertNull(SDKWrapper.initSDK("com/jalrotia/sdk/AdsMobage"));
	}

	@Test
	public void runOnMainThreadPostsAndDropsBeforeInit() {
		final List<String> ran = new ArrayList<String>();
		SDKWrapper.runOnMainThread(record(ran, "posted"));
		assertTrue(ran.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[posted]", ran.toString());

		// With no main-thread handler the runnable is dropped, not run at once.
		SDKWrapper.sMainThreadHandler = null;
		SDKWrapper.runOnMainThread(record(ran, "dropped"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[posted]", ran.toString());
	}

	@Test
	public void runOnGLThreadQueuesOnTheViewOrRunsAtOnce() {
		final List<String> ran = new ArrayList<String>();
		final List<Runnable> queued = new ArrayList<Runnable>();
		SDKWrapper.setGLSurfaceView(queueingView(activity, queued));
		SDKWrapper.runOnGLThread(record(ran, "queued"));
		assertEquals(1, queued.size());
		assertTrue(ran.isEmpty());

		// With no GL view, runOnGLThread runs the work on the calling thread before returning.
		SDKWrapper.setGLSurfaceView(null);
		SDKWrapper.runOnGLThread(record(ran, "at once"));
		assertEquals("[at once]", ran.toString());
	}

	@Test
	public void cacheFolderIsMadeUnderExternalStorage() {
		String path = SDKFileUtil.getCacheDirectoryPath();
		// The path sits under external storage at jp.obdelor.a12018471/cache/, ends in a slash,
		// and the folder exists after the call.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jp.obdelor.a12018471/cache/", path);
		assertTrue(new File(path).isDirectory());
	}

	/** A GL view that keeps what is queued on it instead of running it. */
	static GLSurfaceView queueingView(Context context, final List<Runnable> queued) {
		return new GLSurfaceView(context) {
			@Override
			public void queueEvent(Runnable r) {
				queued.add(r);
			}
		};
	}

	/**
	 * Returns a runnable that appends name to ran, so the list shows which work ran and in what
	 * order.
	 */
	private static Runnable record(final List<String> ran, final String name) {
		return new Runnable() {
			@Override
			public void run() {
				ran.add(name);
			}
		};
	}
}
