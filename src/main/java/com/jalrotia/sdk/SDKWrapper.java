/*
 * Keeps the shared context, an optional GL surface and a handler for the thread that called init,
 * and creates SDK adapters by reflection. init must run before initSDK or runOnMainThread can do
 * anything; adapters such as AdsMobage post their UI work through runOnMainThread.
 */
package com.jalrotia.sdk;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class SDKWrapper {

	private static final String TAG       = "SDKWrapper";
	// share instance of a Context
	protected static Context sContext  = null;

	protected static GLSurfaceView sGLSurfaceView   = null;
	// handler of the thread that called init
	protected static Handler sMainThreadHandler = null;

	public static void init(Context context) {
		sContext = context;

		if (sMainThreadHandler == null) {
			// Only the first init creates the handler; later inits replace the context but keep
			// the first thread's handler.
			sMainThreadHandler = new Handler();
		}
	}

	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}

	protected static Object initSDK(String classFullName) {
		Log.i(TAG, "class name : ----" + classFullName + "----");
		Class<?> c;
		try {
			// Example: "com/jalrotia/sdk/AdsMobage" becomes "com.jalrotia.sdk.AdsMobage"; the
			// class needs a constructor taking a Context, else null is returned.
			String fullName = classFullName.replace('/', '.');
			c = Class.forName(fullName);
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "Class " + classFullName + " not found.");
			e.printStackTrace();
			return null;
		}

		Object object = null;
		Constructor<?> constructor;
		try {
			Context ctx = getContext();
			if (ctx != null) {
				constructor = c.getDeclaredConstructor(Context.class);
				object = constructor.newInstance(ctx);
			} else {
				Log.e(TAG, "SDK " + classFullName +" wasn't initialized.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	protected static int getSDKType(Object obj) {
		int nRet = -1;
		try {
			Field field;
			// getField also finds interface constants, so an AdsMobage object yields 1; -1 means
			// no readable SDKType.
			field = obj.getClass().getField("SDKType");
			nRet = (Integer) field.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nRet;
	}

	public static Context getContext() {
		return sContext;
	}

	public static void runOnGLThread(Runnable r) {
		if (sGLSurfaceView != null) {
			sGLSurfaceView.queueEvent(r);
		} else {
			Log.i(TAG, "runOnGLThread sGLSurfaceView is null");
			// Without a GL surface the runnable runs at once on the calling thread.
			r.run();
		}
	}

	public static void runOnMainThread(Runnable r) {
		// Before init the runnable is never run.
		if (sMainThreadHandler != null) {
			sMainThreadHandler.post(r);
		}
	}
}
