/*
 * Exercises the AIR extension through its function map, with an Activity set on the context as the
 * AIR host would. LtvHolder and AdManagerHolder keep their managers in static fields, so setup
 * calls dispose first to clear what earlier tests left. Results are read from those fields and
 * from the lines logged with the LtvManager tag.
 */
package jp.peldeVan.android.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

import jp.peldeVan.android.AdManager;
import jp.peldeVan.android.LtvManager;
import jp.peldeVan.android.ane.a.AdManagerHolder;
import jp.peldeVan.android.ane.a.LtvHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PeldeVanExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void createContext() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = new PeldeVanExtension().createContext("");
		context.setActivity(activity);
		// Clears the static holders before the test, since they outlive each context.
		context.dispose();
	}

	private void call(String function, FREObject... args) {
		// Looks the handler up by name in a freshly built map and calls it with this context.
		context.getFunctions().get(function).call(context, args);
	}

	@Test
	public void sendsLtvConversionsWithOrWithoutCurrency() {
		// The first conversion makes the LtvManager, whose AdManager is the one in AdManagerHolder
		// and carries the context's activity; the second conversion reuses it.
		call("sendLtvConversion", FREObject.newObject(100));
		LtvManager manager = LtvHolder.ltvManager;
		call("sendLtvConversion", FREObject.newObject(120), FREObject.newObject("USD"));
		assertSame(manager, LtvHolder.ltvManager);
		assertSame(AdManagerHolder.adManager, manager.adManager);
		assertSame(activity, manager.adManager.activity);

		List<String> sent = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LtvManager")) {
			sent.add(item.msg);
		}
		// Each send, with or without a currency, is logged followed by clearParam.
		assertEquals("[sendLtvConversion 100, clearParam, sendLtvConversion 120 USD, clearParam]", sent.toString());
	}

	@Test
	public void makesTheAdManagerOnceAndDropsIt() {
		call("initAdManager");
		AdManager first = AdManagerHolder.adManager;
		assertSame(activity, first.activity);
		// initAdManager keeps an existing manager; only after clearAdManager does it make a new
		// one.
		call("initAdManager");
		assertSame(first, AdManagerHolder.adManager);

		call("clearAdManager");
		assertNull(AdManagerHolder.adManager);
		call("initAdManager");
		assertNotSame(first, AdManagerHolder.adManager);

		// The conversion makes an LtvManager, so dispose has both holders to clear.
		call("sendLtvConversion", FREObject.newObject(1));
		context.dispose();
		assertNull(AdManagerHolder.adManager);
		assertNull(LtvHolder.ltvManager);
	}
}
