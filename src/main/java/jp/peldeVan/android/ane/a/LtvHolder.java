/*
 * Lazily builds a shared AdManager, stored in AdManagerHolder, and an LtvManager that wraps it,
 * then sends LTV conversions through them.
 */
package jp.peldeVan.android.ane.a;

import com.adobe.fre.FREContext;

import jp.peldeVan.android.AdManager;
import jp.peldeVan.android.LtvManager;
import jp.peldeVan.android.ane.PeldeVanContext;

public final class LtvHolder {

	public static LtvManager ltvManager;

	/**
	 * Clears both managers, so the next send rebuilds them from the context it is given.
	 */
	public static void clearManagers() {
		AdManagerHolder.adManager = null;
		ltvManager = null;
	}

	/**
	 * The AdManager must exist first, because the LtvManager is built from it.
	 */
	static void initManagers(FREContext context) {
		if (AdManagerHolder.adManager == null) {
			AdManagerHolder.adManager = new AdManager(((PeldeVanContext)context).getActivity());
		}
		if (ltvManager == null) {
			ltvManager = new LtvManager(AdManagerHolder.adManager);
		}
	}

	public static void sendLtvConversion(FREContext context, int price, String currencyCode) {
		initManagers(context);
		// A null currency code selects the overload that takes only the price.
		if (currencyCode == null) {
			ltvManager.sendLtvConversion(price);
		} else {
			ltvManager.sendLtvConversion(price, currencyCode);
		}
		// Runs after each send, whichever overload was used.
		ltvManager.clearParam();
	}
}
