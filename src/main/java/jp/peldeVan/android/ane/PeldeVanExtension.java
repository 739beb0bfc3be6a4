/*
 * createContext ignores contextType and gives a new PeldeVanContext on each call; initialize and
 * dispose do nothing.
 */
package jp.peldeVan.android.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class that the AIR host loads: it gives the extension's context.
 */
public class PeldeVanExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new PeldeVanContext();
	}

	@Override
	public void dispose() {
	}
}
