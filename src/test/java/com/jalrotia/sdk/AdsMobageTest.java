/*
 * Drives AdsMobage under Robolectric against the Mobage class, which records calls in the static
 * Mobage.calls and keeps the listener and logout callback, so tests fire platform events by hand.
 * Each test starts a Dogezar activity so that SDKWrapper has a context, loads the plugin through
 * SDKWrapper.initSDK, then calls it and idles the main looper, where much of AdsMobage's work
 * runs. Results are read three ways: the recorded Mobage calls, the lines logged under the
 * AdsMobage tag, and the views and dialogs left on the activity.
 */
package com.jalrotia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mobage.android.Error;
import com.mobage.android.Mobage;
import com.mobage.android.ad.MobageAdIconListView;
import com.mobage.android.ad.MobageAdOfferwall;
import com.mobage.android.ad.MobageAdPopupDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import jp.obdelor.a12018471.Dogezar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsMobageTest {
	private Dogezar activity;
	private AdsMobage ads;

	@Before
	public void startGame() {
		// Setting up the activity gives SDKWrapper its context; without one, initSDK returns null,
		// as SDKWrapperTest shows.
		activity = Robolectric.buildActivity(Dogezar.class).setup().get();
		ads = (AdsMobage) SDKWrapper.initSDK("com/jalrotia/sdk/AdsMobage");
		// Mobage.calls is static and outlives each test, so it is emptied here; other static
		// fields such as listener and serverMode are not reset.
		Mobage.calls.clear();
	}

	/**
	 * Runs everything posted to the main looper so far.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void configure(String serverType) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("ServerType", serverType);
		info.put("MobageKey", "key");
		info.put("MobageSecret", "secret");
		info.put("MobageAppId", "app");
		ads.configDeveloperInfo(info);
		// Idling lets any setup that AdsMobage posts to the main thread reach Mobage before the
		// test checks it.
		idle();
	}

	private static boolean logged(String message) {
		// Whole-message, exact match against the lines logged with the AdsMobage tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsMobage")) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void configuresMobageOnce() {
		// The second configure changes nothing: Mobage is initialized once, and its server mode
		// stays PRODUCTION despite the sandbox value.
		configure("production");
		configure("sandbox");
		assertEquals(Arrays.asList("initialize", "onCreate"), Mobage.calls);
		assertEquals(Mobage.Region.JP, Mobage.region);
		assertEquals(Mobage.ServerMode.PRODUCTION, Mobage.serverMode);
		assertEquals("key secret app", Mobage.consumerKey + " " + Mobage.consumerSecret + " " + Mobage.appId);
		assertSame(activity, Mobage.activity);
		assertNotNull(Mobage.listener);
	}

	@Test
	public void anyServerTypeButProductionIsSandbox() {
		// The match is case-sensitive, so Production with a capital P counts as any other value
		// and gives SANDBOX.
		configure("Production");
		assertEquals(Mobage.ServerMode.SANDBOX, Mobage.serverMode);
	}

	@Test
	public void loginRequiredShowsDialogAndLoginCompleteStartsGame() {
		configure("production");
		// Login is required before the splash finishes; after both events the splash is hidden
		// first and then the login dialog shown, and the game has not started yet.
		Mobage.listener.onLoginRequired();
		Mobage.listener.onSplashComplete();
		assertEquals(Arrays.asList("initialize", "onCreate", "hideSplashScreen", "showLoginDialog"), Mobage.calls);
		assertFalse(logged("Game Start."));

		// Login complete is logged as code 1, marks the user logged in, and only then logs Game
		// Start.
		Mobage.listener.onLoginComplete("user");
		assertTrue(ads.hasLoggedIn());
		assertTrue(logged("Mobage Login result : 1"));
		assertTrue(logged("Game Start."));
	}

	@Test
	public void loginRequiredAfterSplashShowsDialog() {
		configure("production");
		// The reverse order of the two events gives the same calls.
		Mobage.listener.onSplashComplete();
		Mobage.listener.onLoginRequired();
		assertEquals(Arrays.asList("initialize", "onCreate", "hideSplashScreen", "showLoginDialog"), Mobage.calls);
	}

	@Test
	public void loginCancelAndErrorReportOnTheGLThread() {
		configure("production");
		final List<Runnable> queued = new ArrayList<Runnable>();
		// The queueing view keeps the GL-thread work instead of running it, so the native reports
		// are held while the log lines still appear.
		SDKWrapper.setGLSurfaceView(SDKWrapperTest.queueingView(activity, queued));
		Mobage.listener.onLoginCancel();
		assertTrue(logged("Mobage Login result : 2"));
		Mobage.listener.onLoginError(new Error("refused"));
		assertTrue(logged("Mobage Login result : 3"));
		assertFalse(ads.hasLoggedIn());
		// Cancel is code 2 and error code 3; each event queues one native report, hence two.
		assertEquals(2, queued.size());
	}

	@Test
	public void logoutReportsSuccessOrCancel() {
		configure("production");
		Mobage.listener.onLoginComplete("user");
		// The logout dialog request reaches Mobage only after the idle, which is when
		// Mobage.logoutComplete is set.
		ads.showLogoutDialog();
		idle();
		// Cancel is code 4 and keeps the login; success is code 0 and ends it.
		Mobage.logoutComplete.onCancel();
		assertTrue(logged("Mobage Login result : 4"));
		assertTrue(ads.hasLoggedIn());
		Mobage.logoutComplete.onSuccess();
		assertTrue(logged("Mobage Login result : 0"));
		assertFalse(ads.hasLoggedIn());
	}

	@Test
	public void loginDialogStatusCheckAndCommunityReachMobage() {
		// No configure here; the expected order puts checkLoginStatus first although it is called
		// second, so it reaches Mobage ahead of the login dialog, which is shown closable.
		ads.showLoginDialog();
		ads.checkLoginStatus();
		ads.showCommunityUI();
		idle();
		assertEquals(Arrays.asList("checkLoginStatus", "showLoginDialog(true)", "showCommunityUI"), Mobage.calls);
	}

	@Test
	public void contactDocumentDismissalIsLogged() {
		configure("production");
		ads.showContactUI();
		idle();
		// showContactUI puts up a dialog once the looper idles; dismissing it writes the onDismiss
		// log line.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		idle();
		assertTrue(logged("openDocument onDismiss click"));
	}

	@Test
	public void iconBarShowsAtTopOrBottomAndHides() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// pos 1 aligns the icon bar to the top, any other value to the bottom; the bar is a
		// RelativeLayout added as the content view's second child, after the game's view, holding
		// the icon view.
		for (int pos : new int[] { 1, 0 }) {
			ads.showAds(0, pos);
			idle();
			RelativeLayout bar = (RelativeLayout) content.getChildAt(1);
			MobageAdIconListView icons = (MobageAdIconListView) bar.getChildAt(0);
			int[] rules = ((RelativeLayout.LayoutParams) icons.getLayoutParams()).getRules();
			assertEquals(pos == 1, rules[RelativeLayout.ALIGN_PARENT_TOP] != 0);
			assertEquals(pos != 1, rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
			ads.hideAds(0);
			idle();
			assertEquals(1, content.getChildCount());
		}

		// A hide issued before the show has run still removes the bar, since both run in order on
		// the main looper.
		ads.showAds(0, 1);
		ads.hideAds(0);
		idle();
		assertEquals(1, content.getChildCount());

		// A second showAds adds no second bar and one hideAds removes it; the extra hide does
		// nothing.
		ads.showAds(0, 1);
		ads.showAds(0, 1);
		idle();
		assertEquals(2, content.getChildCount());
		ads.hideAds(0);
		ads.hideAds(0);
		idle();
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void popupAndOfferWallShow() {
		// Type 1 is the popup and type 2 the offer wall; Robolectric reports an active network by
		// default, so MobageAd.load delivers the ad and the dialog shows.
		ads.showAds(1, 0);
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MobageAdPopupDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ads.showAds(2, 0);
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MobageAdOfferwall);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void offerWallWithoutNetworkAlertsAndOtherTypesDoNothing() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MobageAd.load fails with NETWORK_ERROR and AdsMobage answers
		// with this alert.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ads.showAds(2, 0);
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(alert).getTitle());
		assertEquals("Network Error", shadowOf(alert).getMessage());

		// Type 3 and hideAds(1) show nothing new: the latest dialog is still the alert.
		ads.showAds(3, 0);
		ads.hideAds(1);
		idle();
		assertSame(alert, ShadowDialog.getLatestDialog());
	}

	@Test
	public void openURLStartsViewForResult() {
		// openURL starts the view activity at once, without an idle, asking for a result with
		// request code 1000.
		ads.openURL("https://example.com/page");
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1000, started.requestCode);
		assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
		assertEquals("https://example.com/page", started.intent.getDataString());
	}
}
