/*
 * Stand-in for the cocos2d-x engine's GL view. No renderer runs here, so an event queued for the
 * GL thread runs at once on the caller's thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView sInstance = null;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	/** The last view made. */
	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	@Override
	public void queueEvent(Runnable r) {
		// Android's GLSurfaceView would instead run it later on its render thread, not on the
		// caller's.
		r.run();
	}
}
