/*
 * Forwards share requests to PostMessageSNS. Each public method reads text, link, title and app id
 * from a parameter Hashtable and keeps them in final locals. It then hands a Runnable to
 * SDKWrapper.runOnMainThread, which makes the PostMessageSNS call with the Activity from
 * SDKWrapper.getContext(). The image variants differ in how they get a Uri: the plain ones copy
 * the file's bytes to screenshot.jpeg in the public Pictures directory, the cache ones use the
 * path directly after an existence check, and the mail one wraps the path unchecked. Each
 * constructor call stores the new instance and its Activity in static fields shared by all
 * instances.
 */
package com.jalrotia.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.mobage.android.postmessagesns.PostMessageSNS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;

public class SNSShare implements InterfaceShare {
	private static final String LOG_TAG = "SNSShare";
	/**
	 * Static, so the Activity from the most recent constructor call replaces any earlier one; the
	 * constructor's cast throws ClassCastException for a Context that is not an Activity.
	 */
	private static Activity mContext = null;
	/**
	 * Adapter that shareResult passes to ShareWrapper.onShareResult; like mContext it is static
	 * and overwritten by each new instance.
	 */
	private static InterfaceShare mShareAdapter = null;
	
	/**
	 * LogD drops messages unless this is set to true; it starts false.
	 */
	protected static boolean bDebug = false;
	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	//投稿パラメタのキー定義
	public static String KEY_LINK = "url";
	/**
	 * These keys are not final, so assigning a new value changes which map entry every post method
	 * reads; a missing entry yields null, which is passed on unchanged.
	 */
	public static String KEY_TEXT = "text";
	public static String KEY_TEXTUREURL = "textureURL";	//未使用
	public static String KEY_TITLE = "title";  //Mail・Facebook・共有で使用
	public static String KEY_APP_ID = "app_id";  //Facebookで使用
	
	public SNSShare(Context context) {
		mContext = (Activity) context;
		mShareAdapter = this;
	}

	@Override
	public boolean postMessage2ShareIntent(final Hashtable<String, String> msg) {
		// Values are read on the calling thread and captured as finals, so later changes to msg do
		// not reach the post; a null msg throws NullPointerException here, before anything is
		// scheduled.
		final String title = msg.get(KEY_TITLE);
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PostMessageSNS.postMessage2ShareIntent(title, text, url, (Activity)SDKWrapper.getContext());
            }
        });
		// true only means the Runnable was handed to SDKWrapper; whether the share succeeds is not
		// reported through this value.
		return true;
	}
	
	@Override
	public boolean postMessage2Line(final Hashtable<String, String> msg) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PostMessageSNS.postMessage2LINE(text, url, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	@Override
	public boolean postMessage2Twitter(final Hashtable<String, String> msg) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PostMessageSNS.postMessage2Twitter(text, url, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	@Override
	public boolean postMessage2LineWithImage(final Hashtable<String, String> msg, final String imagePath) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	byte[] byteArray;
            	// Reading happens inside the Runnable, so a missing or unreadable imagePath is
            	// only logged and the post is skipped, after the caller has already received true.
            	try {
            		byteArray = readFileToByte(imagePath);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}
        		// The copy always goes to the same name, screenshot.jpeg, so each call overwrites
        		// the previous copy, and the bytes are written as they are whatever the source
        		// format.
        		File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        		File saveFile = new File(savePath, "screenshot.jpeg");
        		// mkdir creates only the last directory level and its result is not checked; if it
        		// fails, opening the FileOutputStream below throws and the post is skipped.
        		if (!savePath.exists()) {
        			savePath.mkdir();
        		}
        		try (FileOutputStream fos = new FileOutputStream(saveFile)) {
        			fos.write(byteArray);
        		} catch (Exception e) {
        			Log.e("Debug", e.getMessage());
        			return ;
        		}
        		// The Uri is a file Uri for the copy in Pictures, not for imagePath.
        		Uri uri = Uri.fromFile(saveFile);
        		PostMessageSNS.postMessage2LINEWithImage(text, url, uri, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	@Override
	public boolean postMessage2LineWithCacheImage(final Hashtable<String, String> msg, final String imagePath) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
        		File file = new File(imagePath);
        		// Unlike the copying variant, the image is shared from imagePath itself, and
        		// existence is checked when the Runnable runs, not when the method is called.
        		if (!file.exists()) {
        			Log.e(LOG_TAG, "file doesnt exist! in line");
        			return ;
        		}
        		Uri uri = Uri.fromFile(file);
        		PostMessageSNS.postMessage2LINEWithImage(text, url, uri, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	@Override
	public boolean postMessage2TwitterWithImage(final Hashtable<String, String> msg, final String imagePath) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	byte[] byteArray;
            	try {
            		byteArray = readFileToByte(imagePath);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}
        		// Same copy-then-share steps as postMessage2LineWithImage, writing to the same
        		// screenshot.jpeg path that the LINE and Facebook copying variants use.
        		File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        		File saveFile = new File(savePath, "screenshot.jpeg");
        		if (!savePath.exists()) {
        			savePath.mkdir();
        		}
        		try (FileOutputStream fos = new FileOutputStream(saveFile)) {
        			fos.write(byteArray);
        		} catch (Exception e) {
        			Log.e("Debug", e.getMessage());
        			return ;
        		}
        		Uri uri = Uri.fromFile(saveFile);
        		PostMessageSNS.postMessage2TwitterWithImage(text, url, uri, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	@Override
	public boolean postMessage2TwitterWithCacheImage(final Hashtable<String, String> msg, final String imagePath) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
        		File file = new File(imagePath);
        		// A missing file is logged and nothing is posted; the caller still got true.
        		if (!file.exists()) {
        			Log.e(LOG_TAG, "file doesnt exist! twitter");
        			return ;
        		}
        		Uri uri = Uri.fromFile(file);
        		PostMessageSNS.postMessage2TwitterWithImage(text, url, uri, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	@Override
	public boolean postMessage2FacebookWithCacheImage(final Hashtable<String, String> msg, final String imagePath) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		final String title = msg.get(KEY_TITLE);
		// Facebook calls also pass title and app_id; any of the four values may be null when msg
		// lacks the key.
		final String app_id = msg.get(KEY_APP_ID);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
        		File file = new File(imagePath);
        		if (!file.exists()) {
        			Log.e(LOG_TAG, "file doesnt exist! facebook");
        			return ;
        		}
        		Uri uri = Uri.fromFile(file);
        		PostMessageSNS.postMessage2FacebookWithImage(title, text, url, app_id, uri, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	/**
	 * Facebookのシェア投稿を行う
	 * @param msg パラメタマップ
	 */
	@Override
	public boolean postMessage2Facebook(final Hashtable<String, String> msg) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		final String title = msg.get(KEY_TITLE);
		final String app_id = msg.get(KEY_APP_ID);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PostMessageSNS.postMessage2Facebook(title, text, url, app_id, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	/**
	 * Facebookの画像付きシェア投稿を行う
	 * @param msg パラメタマップ
	 * @param imagePath 画像パス
	 */
	@Override
	public boolean postMessage2FacebookWithImage(final Hashtable<String, String> msg, final String imagePath) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		final String title = msg.get(KEY_TITLE);
		final String app_id = msg.get(KEY_APP_ID);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	byte[] byteArray;
            	try {
            		byteArray = readFileToByte(imagePath);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}
        		// Same shared screenshot.jpeg copy as the LINE and Twitter image variants, so the
        		// most recent copy replaces the others.
        		File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        		File saveFile = new File(savePath, "screenshot.jpeg");
        		if (!savePath.exists()) {
        			savePath.mkdir();
        		}
        		try (FileOutputStream fos = new FileOutputStream(saveFile)) {
        			fos.write(byteArray);
        		} catch (Exception e) {
        			Log.e("Debug", e.getMessage());
        			return ;
        		}
        		Uri uri = Uri.fromFile(saveFile);
        		PostMessageSNS.postMessage2FacebookWithImage(title, text, url, app_id, uri, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	/**
	 * ImageURLを指定してFacebookの画像付きシェア投稿を行う
	 * @param msg パラメタマップ
	 * @param imageURL 画像URL
	 */
	@Override
	public boolean postMessage2FacebookWithImageURL(final Hashtable<String, String> msg, final String imageURL) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		final String title = msg.get(KEY_TITLE);
		final String app_id = msg.get(KEY_APP_ID);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // imageURL is passed through as given; no file is read or written.
                PostMessageSNS.postMessage2FacebookWithImageURL(title, text, url, app_id, imageURL, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	/**
	 * メール投稿
	 * @param msg パラメタマップ
	 */
	@Override
	public boolean postMessage2Mail(final Hashtable<String, String> msg) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		// Mail uses title, text and link but no app id.
		final String title = msg.get(KEY_TITLE);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PostMessageSNS.postMessage2Mail(title, text, url, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}
	
	/**
	 * 画像付きのGmail投稿
	 * @param msg パラメタマップ
	 * @param imagePath 添付する画像パス
	 */
	@Override
	public boolean postMessage2InnerMailWithImage(final Hashtable<String, String> msg, String imagePath) {
		final String text = msg.get(KEY_TEXT);
		final String url = msg.get(KEY_LINK);
		final String title = msg.get(KEY_TITLE);
		// The Uri is built on the calling thread and the file is neither checked nor copied, so
		// any path reaches postMessage2GmailWithImage as given; a null imagePath makes the File
		// constructor throw NullPointerException before scheduling.
		File imageFile = new File(imagePath);
		final Uri imageUri = Uri.fromFile(imageFile);
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
    			PostMessageSNS.postMessage2GmailWithImage(title, text, url, imageUri, (Activity)SDKWrapper.getContext());
            }
        });
		return true;
	}

	private static void shareResult(int ret, String errMsg) {
		// Reports a result code and message to ShareWrapper, tagged with the adapter stored by the
		// latest constructor call.
		ShareWrapper.onShareResult(mShareAdapter, ret, errMsg);
	}
    private static byte[] readFileToByte(String filePath) throws Exception {
    	// Reads through a one-byte buffer: read returns 1 for each byte and -1 at end of file, so
    	// the loop copies every byte and stops at -1. Exceptions from opening or reading reach the
    	// caller, which logs them and skips the post.
    	byte[] b = new byte[1];
    	FileInputStream fis = new FileInputStream(filePath);
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	while(fis.read(b)>0) baos.write(b);
    	baos.close();
    	fis.close();
    	return baos.toByteArray();
    }
    
    // drawableリソースの画像を外部ストレージにPNGとして書き出す
    private static void readImageUnderDrawable() {
    	
    	String resName = "mobage_custom_nickname_img";
    	
        Class<?> drawableClass = null;
        try {
            // The resource id is found by reflection on the application's generated R$drawable
            // class, named from the package name, so the lookup only works when R lives under that
            // package.
            drawableClass = Class.forName(SDKWrapper.getContext().getPackageName() + ".R$drawable");
        } catch (ClassNotFoundException e1) {
            Log.d(LOG_TAG, e1.getMessage());
        }
        
    	int resId = -1;
        try {
            Field field = drawableClass.getField(resName);
            // For a static field getInt ignores its argument; if the field is absent, resId stays
            // -1 and that is the id decodeResource receives.
            resId = field.getInt(resName);
        } catch (Exception e1) {
            Log.d(LOG_TAG, "getRes(" + drawableClass.getName() + ", " + resName + ")");
        }

        final int id = resId;
        
		SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	Bitmap bitmap = BitmapFactory.decodeResource(SDKWrapper.getContext().getResources(), id );
            	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			    // PNG is lossless, so the quality value 40 does not change the output.
			    bitmap.compress(Bitmap.CompressFormat.PNG, 40, bytes);
			 
			    // Writes screenshot.png at the root of external storage, replacing any earlier
			    // file; createNewFile does nothing when the file already exists, and the stream
			    // truncates it.
			    File f = new File(Environment.getExternalStorageDirectory()
			            + File.separator + "screenshot.png");
			    try {
					f.createNewFile();	
				    try (FileOutputStream fo = new FileOutputStream(f)) {
				        fo.write(bytes.toByteArray());
				    }
				} catch (IOException e) {
					e.printStackTrace();
				}
			    Uri.fromFile(f);
            }
        });

    }
}
