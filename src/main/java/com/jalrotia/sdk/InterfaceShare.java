/*
 * Declares the posting calls a share adapter offers for Twitter, Facebook, LINE, mail and the
 * system share intent; each takes the message fields as a string table and returns a boolean.
 * Variants add an image given by file path, by URL or from a cache path. SDKType 5 marks this kind
 * for SDKWrapper.getSDKType.
 */
package com.jalrotia.sdk;

import java.util.Hashtable;

public interface InterfaceShare {
	public static final int SDKType  = 5;
	
	public boolean postMessage2Twitter(Hashtable<String, String> shareInfo);
	public boolean postMessage2TwitterWithImage(Hashtable<String, String> shareInfo, String imagePath);
	public boolean postMessage2TwitterWithCacheImage(Hashtable<String, String> shareInfo, String imagePath);
	
	public boolean postMessage2Facebook(Hashtable<String, String> shareInfo);
	public boolean postMessage2FacebookWithImage(Hashtable<String, String> shareInfo, String imagePath);
	public boolean postMessage2FacebookWithImageURL(Hashtable<String, String> shareInfo, String imageUrl);
	public boolean postMessage2FacebookWithCacheImage(Hashtable<String, String> shareInfo, String imagePath);
	
	public boolean postMessage2Line(Hashtable<String, String> shareInfo);
	public boolean postMessage2LineWithImage(Hashtable<String, String> shareInfo, String imagePath);
	public boolean postMessage2LineWithCacheImage(Hashtable<String, String> shareInfo, String imagePath);
	
	public boolean postMessage2Mail(Hashtable<String, String> shareInfo);
	public boolean postMessage2InnerMailWithImage(Hashtable<String, String> shareInfo, String imagePath);
    public boolean postMessage2ShareIntent(Hashtable<String, String> shareInfo);
	
}
