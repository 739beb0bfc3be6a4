/*
 * Keeps one shared AdManager, built lazily from the activity of a PeldeVanContext and dropped by
 * clearAdManager.
 */
package jp.peldeVan.android.ane.a;

import com.adobe.fre.FREContext;

import jp.peldeVan.android.AdManager;
import jp.peldeVan.android.ane.PeldeVanContext;

public final class AdManagerHolder {
	public static AdManager adManager;

	public static void clearAdManager(){
		adManager = null;
	}
	
	public static void initAdManager(FREContext context) {
		// Built only once; later calls reuse it until it is cleared.
		if (adManager == null) {
			adManager = new AdManager(((PeldeVanContext)context).getActivity());
		}
	}
}
