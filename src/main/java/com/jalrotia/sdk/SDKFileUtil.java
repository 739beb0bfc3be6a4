/*
 * Holds a context given to init and builds a per-package cache folder on external storage from it.
 */
package com.jalrotia.sdk;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class SDKFileUtil 
{
	private static final String LOG_TAG			= "SDKFileUtil";
	protected static Context    sContext        = null;
	
	public static void init(Context context) {
		sContext = context;
	}
	
	public static Context getContext() {
		if (sContext == null) {
			Log.i(LOG_TAG, "call init first !");
			return null;
		}
		
		return sContext;
	}
	
	/**
	 * Returns a path ending in "/", such as <external>/com.example.app/cache/, creating missing
	 * folders first; init must run before, since getContext returns null until then.
	 */
	public static String getCacheDirectoryPath()
	{
		File sdDir = Environment.getExternalStorageDirectory();
		String packageName = getContext().getPackageName();
		File dir = new File(sdDir.getAbsolutePath(), "/"+packageName+"/cache/");
		if(!dir.exists())
		{
			dir.mkdirs();
		}
		String dirStr = dir.getAbsolutePath();
		// File drops the trailing separator from "/cache/", so this check adds it back.
		if(!dirStr.endsWith("/"))
		{
			dirStr += "/";
		}
		return dirStr;
	}
}
