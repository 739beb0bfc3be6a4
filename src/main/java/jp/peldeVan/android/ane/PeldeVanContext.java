/*
 * Maps three names to handlers that forward the AIR app's calls to the static AdManagerHolder and
 * LtvHolder, passing the context so the managers they build get its Activity. The holders keep
 * their managers between calls and across contexts; dispose clears them, so ending a context
 * releases what its calls built.
 */
package jp.peldeVan.android.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

import jp.peldeVan.android.ane.a.AdManagerHolder;
import jp.peldeVan.android.ane.a.LtvHolder;

/**
 * The extension's context. The AIR app calls its functions by name: initAdManager, clearAdManager,
 * and sendLtvConversion with a price and an optional currency code.
 */
public class PeldeVanContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map with new handlers is built on every call; the handlers hold no state of their
		// own.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("initAdManager", new FREFunction() {
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				AdManagerHolder.initAdManager(context);
				return null;
			}
		});
		functions.put("clearAdManager", new FREFunction() {
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				AdManagerHolder.clearAdManager();
				return null;
			}
		});
		functions.put("sendLtvConversion", new FREFunction() {
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				// Without a currency code, the price-only conversion is sent.
				String currencyCode = (args.length > 1 && args[1] != null) ? args[1].getAsString() : null;
				// args[0] is required and must hold an int; a call with no arguments throws
				// ArrayIndexOutOfBoundsException.
				LtvHolder.sendLtvConversion(context, args[0].getAsInt(), currencyCode);
				return null;
			}
		});
		return functions;
	}

	@Override
	public void dispose() {
		// PeldeVanExtensionTest shows that this leaves both LtvHolder.ltvManager and
		// AdManagerHolder.adManager null.
		LtvHolder.clearManagers();
	}
}
