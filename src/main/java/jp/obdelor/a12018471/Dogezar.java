/*
 * Hosts a Cocos2d-x game whose logic lives in the native library loaded when the class
 * initializes. onCreate stores the running activity in a static field, initializes the SDK wrapper
 * and file helper, then hands the GL view to the wrapper. Native code calls showAppCloseDialogJNI
 * to ask the player about quitting, and the answer goes back through dialogCallback. Window focus
 * changes are also passed on to native code.
 */
package jp.obdelor.a12018471;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jalrotia.sdk.SDKFileUtil;
import com.jalrotia.sdk.SDKWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Dogezar extends Cocos2dxActivity {   
	/**
	 * Set in onCreate. The static JNI entry point reaches the activity only through this field, so
	 * showAppCloseDialogJNI must not run before onCreate.
	 */
	private static Dogezar self = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        self = this;
        // SDKWrapper 初始化
        SDKWrapper.init(this);
        // FileUtility 初始化
        SDKFileUtil.init(this);
        // 記得在SDKWrapper初始化完畢後再設定Cocos2dx的GLSurfaceView。將Cocos2dx的GLSurfaceView設給SDKWrapper處理。
        SDKWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
    }
    
   
    /**
     * Runs when the class loads, before any native method here can be called.
     */
    static 
    {
    	System.loadLibrary("dogezar");
    }
    
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// RGB565, no alpha, 16-bit depth, 8-bit stencil
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }
    
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	// The superclass handles the focus change first, then native code receives the same flag.
    	handleOnWindowFocusChanged(hasFocus);
    }

    // Native函數
    private native void dialogCallback(boolean isExit);
    public static native void handleOnWindowFocusChanged(boolean hasFocus);
    
	/**
	 * May be called off the UI thread, so the dialog is built inside runOnUiThread, as Android
	 * views require.
	 */
	public static void showAppCloseDialogJNI() {
		self.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(self);
				dialog.setTitle(self.getResources().getString(R.string.app_name));
				dialog.setMessage("是否退出示例组游戏？");
				dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// "Yes" passes true and "No" passes false. What exiting means is decided
						// on the native side.
						self.dialogCallback(true);
					}
				});
				dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						self.dialogCallback(false);
					}
				});
				// Does not block. If the dialog is cancelled without a button press, neither
				// listener runs and dialogCallback is never called.
				dialog.show();
			}
		});
	}
}
