/*
 * Contract for ad adapters; its SDKType value 1 is what SDKWrapper.getSDKType reads from
 * implementing objects.
 */
package com.jalrotia.sdk;

import java.util.Hashtable;

public interface InterfaceAds {
	public static final int SDKType  = 1;
	
	public void configDeveloperInfo(Hashtable<String, String> cpInfo);
	public void setDebugMode(boolean debug);
	public String getSDKVersion();
	public void showAds(int adsType, int pos);
	public void hideAds(int adsType);
    public void spendPoints(int points);
}
