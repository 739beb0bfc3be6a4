/*
 * Implements the ad interface on top of the Mobage SDK and also exposes Mobage login, logout,
 * community, contact and URL helpers. configDeveloperInfo must run first: it posts Mobage setup to
 * the main thread and registers one platform listener, whose callbacks track splash and login
 * progress and report outcomes through loginResult to AdsWrapper. showAds and hideAds route by ad
 * type to the icon list, popup and offer wall helpers. Each helper builds its Mobage view through
 * SDKWrapper.runOnMainThread and loads an ad. The static icon-list layout and the _showAdIconList
 * flag together decide whether an arriving icon ad is attached.
 */
package com.jalrotia.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import com.mobage.android.Mobage;
import com.mobage.android.ad.MobageAd;
import com.mobage.android.ad.MobageAdIconListView;
import com.mobage.android.ad.MobageAdListener;
import com.mobage.android.ad.MobageAdOfferwall;
import com.mobage.android.ad.MobageAdPopupDialog;
import com.mobage.android.social.common.Service;

import java.util.Hashtable;

public class AdsMobage implements InterfaceAds{

	private static final String LOG_TAG						= "AdsMobage";
	private static final String kProductionType 			= "production";
	/**
	 * Set by each constructor; only networkReachable reads it, while the other paths use
	 * SDKWrapper.getContext().
	 */
	private static Activity   mContext						= null;
	/**
	 * Static so the static loginResult can name an adapter; each constructor overwrites it, so the
	 * latest instance is the one reported.
	 */
	private static InterfaceAds    mAdsAdapter				= null;
	
	/**
	 * Shared by all instances; setDebugMode switches it, and LogD prints only while it is true.
	 */
	protected static boolean bDebug							= false;
	
	/**
	 * Non-null once an icon ad has arrived and its wrapper layout was added to the window;
	 * showAdIconListView starts a load only while it is null, and the hide runnable resets it.
	 */
	private static RelativeLayout _adIconListViewLayout 	= null;
	private static RelativeLayout _adDialogViewLayout 		= null;
	private static RelativeLayout _adWallViewLayout 		= null;
	
	private MobageAdIconListView iconListViewA;
	private MobageAdPopupDialog popupDialog;
	
	/**
	 * States held by the listener's mLoginStat: IDLE at start, REQUIRED after onLoginRequired,
	 * COMPLETE after onLoginComplete.
	 */
	private enum LOGIN_STAT { IDLE, REQUIRED, COMPLETE, CANCELED };
	
	/**
	 * Set by onLoginComplete and cleared only by a successful logout; login errors and cancels
	 * leave it unchanged.
	 */
	private boolean bIsLoggedIn = false;
	private boolean  isInitialized = false;
	/**
	 * True between showAdIconListView and hideAdIconList; an icon ad that arrives while it is
	 * false is not attached.
	 */
	protected boolean  _showAdIconList = false;
	
	private Mobage.PlatformListener mPlatformListener = null;
	
	private MobageAdOfferwall offerwall = null;
	
	/**
	 * The cast throws ClassCastException for any Context that is not an Activity.
	 */
	public AdsMobage(Context context) {
		mContext    = (Activity) context;
		mAdsAdapter = this;
	}
	
	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}
	
	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}
	
	@Override
	public void configDeveloperInfo(final Hashtable<String, String> cpInfo) {
		LogD("initDeveloperInfo invoked " + cpInfo.toString());
		try {
            // Only the first call schedules setup; later calls, even with different cpInfo, do
            // nothing because the flag is set before the runnable is posted.
            if (!isInitialized) {
                isInitialized = true;
                SDKWrapper.runOnMainThread(new Runnable() {

                  @Override
                  public void run() {
                    // Any ServerType other than exactly "production", or none at all, keeps the
                    // sandbox; "Production" still gives SANDBOX because equals is case-sensitive.
                    Mobage.ServerMode serverType = Mobage.ServerMode.SANDBOX;
                    if (cpInfo.containsKey("ServerType")) {
                      if (cpInfo.get("ServerType").equals(kProductionType)) {
                        serverType = Mobage.ServerMode.PRODUCTION;
                      }
                    }
                    
                    // Reads MobageKey, MobageSecret and MobageAppId from cpInfo, passing null for
                    // a missing key; the listener is registered only after initialize and onCreate
                    // have run.
                    Mobage.initialize(Mobage.Region.JP, serverType, 
                      cpInfo.get("MobageKey"), cpInfo.get("MobageSecret"), cpInfo.get("MobageAppId"), (Activity) SDKWrapper.getContext());
                    Mobage.onCreate((Activity) SDKWrapper.getContext());
                    AdsMobage.this.setMobagePlatformListener();
                  }
                });
            }
        } catch (Exception e) {
          LogE("Developer info is wrong!", e);
        }
	}

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "3.0";
	}
	
	/**
	 * Returns true only when an active network exists and reports itself available; no active
	 * network or an exception during the check gives false.
	 */
	private boolean networkReachable() {
		boolean bRet = false;
        try {
          ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo netInfo = conn.getActiveNetworkInfo();
          if (netInfo == null) {
        	  bRet = false;
          } 
          else {
        	  bRet = netInfo.isAvailable();
          }
        } catch (Exception e) {
          LogE("Fail to check network status", e);
        }
        LogD("NetWork reachable : " + bRet);
        return bRet;
    }

	/**
	 * Builds the listener once and keeps it in mPlatformListener, then registers it with Mobage
	 * for the activity held by SDKWrapper.
	 */
	private void setMobagePlatformListener() {
		if(mPlatformListener == null) {
			mPlatformListener = new Mobage.PlatformListener() {
				// Splash and login can finish in either order; these flags let checkProgress act
				// once both have happened.
				boolean mSplashCompleted = false;
				boolean mLoginCompleted = false;
				private LOGIN_STAT mLoginStat = LOGIN_STAT.IDLE;
				String mLoginUserId = null;
				 
				@Override
				public void onLoginComplete(String userId) {
					Log.i(LOG_TAG, "Login completed:" + userId);
					mLoginStat = LOGIN_STAT.COMPLETE;
					mLoginCompleted = true;
					AdsMobage.this.bIsLoggedIn = true;
					loginResult(1); // Login Success
					// Example: a first login as u1 runs checkProgress; a second onLoginComplete
					// for u1 skips it, while one for u2 runs it again.
					if (this.mLoginUserId == null || !this.mLoginUserId.equals(userId)) {
						this.mLoginUserId = userId;
						checkProgress();
					}
				}

				@Override
				public void onLoginError(com.mobage.android.Error error) {
					// Errors and cancels only report a result; mLoginStat and the login flags stay
					// as they were.
					loginResult(3); // Login Failed
					Log.e(LOG_TAG, "Login failed. " + error.getDescription()); 
				}
 
				@Override
				public void onLoginCancel() {
					loginResult(2); // Login Canceled
					Log.d(LOG_TAG, "Login canceled."); 
				}

				@Override
				public void onLoginRequired() {
					Log.i(LOG_TAG, "Login required.");
					mLoginStat = LOGIN_STAT.REQUIRED;
					checkProgress();
				}
	            
				@Override
				public void onSplashComplete() {
					Log.i(LOG_TAG, "Splash Completed."); 
					// After the splash is hidden and recorded, checkProgress may show the login
					// dialog or start the game if login already finished.
					Mobage.hideSplashScreen();
					mSplashCompleted = true;
					checkProgress();
				}
	            
				private void gameStart() {
					Log.i(LOG_TAG, "Game Start."); 
				}
	            
				// onLoginRequired calls this too, so the dialog appears whichever of it and the splash
				// comes last.
				private void checkProgress() {
					// Verify login status
					if (mLoginStat == LOGIN_STAT.REQUIRED && mSplashCompleted) {
						Log.i(LOG_TAG, "calling showLoginDialog");
						Mobage.showLoginDialog();
					}
					// Example: login completes before the splash, so checkProgress does nothing
					// then; onSplashComplete later calls it and gameStart runs.
					if (mLoginCompleted && mSplashCompleted) {
						Log.i(LOG_TAG, "calling gameStart");
                        gameStart();
					}
				}
			};  
		}
		Mobage.addPlatformListener((Activity) SDKWrapper.getContext(), mPlatformListener); 
	}

	@Override
	public void showAds(final int adsType, final int pos) {
		// pos matters only for the icon list; any adsType other than 0, 1 or 2 is ignored.
		switch (adsType) {
		case 0: // icon list
			showAdIconListView(pos);
			break;
      case 1: // popup dialog
        showPopupDialog();
			break;
		case 2: // offer wall
			showAdOfferwall();
			break;
		default:
			break;
		}
	}

	@Override
	public void hideAds(final int adsType) {
		// Only type 0 has a hide; every other value does nothing.
		switch (adsType) {
		case 0: // icon list
			hideAdIconList();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void spendPoints(final int points)
	{
	}

	private void showAdIconListView(final int pos) {
		// Set before posting so a hide issued before the ad arrives cancels the attach, because
		// onReceiveAd then sees the flag cleared.
		_showAdIconList = true;
		// While a list is attached, a further show loads nothing and keeps the old position.
		if (_adIconListViewLayout == null) {
			SDKWrapper.runOnMainThread(new Runnable() {
				public void run() {
					// Create an instance of MobageAdIconListView
					iconListViewA = new MobageAdIconListView((Activity)SDKWrapper.getContext(), MobageAd.FrameId.A);
	
					// Set the ad listener
					final Activity activity = (Activity)SDKWrapper.getContext();
					iconListViewA.setAdListener(new MobageAdListener() {  
						@Override 
						public void onReceiveAd(MobageAd ad) {
							// When two shows both load a view, only the first ad to arrive attaches a layout.
							if(AdsMobage.this._showAdIconList && _adIconListViewLayout == null) {
								_adIconListViewLayout = new RelativeLayout(activity);
								// The row spans the full width at the height Mobage reports for
								// icon lists; pos 1 puts it at the top, any other value (0, 2,
								// ...) at the bottom.
								RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MobageAdIconListView.getHeightPixels(activity));
								if (pos == 1) {
									relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								}
								else {
									relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								}
								iconListViewA.setLayoutParams(relativeParams);
								_adIconListViewLayout.addView(iconListViewA);
								// The wrapper is laid over the activity's existing content instead
								// of replacing it.
								activity.getWindow().addContentView(_adIconListViewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							}
						} 
						
						@Override 
						public void onFailedToReceiveAd(MobageAd ad, MobageAd.ErrorCode code) {
							Log.e(LOG_TAG,  "showAdIconListViewA Error: " + code.name());
						}
		
						@Override 
						public void onLeaveApplication(MobageAd ad) {
						}
		
						@Override 
						public void onPresentScreen(MobageAd ad) {
						}
		
						@Override 
						public void onDismissScreen(MobageAd ad) {
						}
					});
		
					// Load an icon ad
					iconListViewA.loadAd();
				}
			});
		}
	}
	
	private void hideAdIconList() {
		// Cleared at once on the calling thread; if no layout is attached yet, no runnable is
		// posted and only this flag stops a pending ad.
		_showAdIconList = false;
		if (_adIconListViewLayout != null) {
			SDKWrapper.runOnMainThread(new Runnable() {
				public void run() {
					Log.i(LOG_TAG, "in hiding");
					// Removes the layout only when it is still attached; a second queued hide finds it
					// already cleared.
					if (_adIconListViewLayout != null && _adIconListViewLayout.getParent() != null) {
						Log.i(LOG_TAG, "_adIconListViewLayout not null");
						((ViewManager)_adIconListViewLayout.getParent()).removeView(_adIconListViewLayout);
					}
					// Both references are dropped so the next show builds and loads a fresh view.
					_adIconListViewLayout = null;
					iconListViewA = null;
				}
			});
		}
	}

	private void showPopupDialog() {
		SDKWrapper.runOnMainThread(new Runnable() {
			public void run() {
				// The dialog and its listener are created once and reused; every call reloads, and
				// each received ad shows the dialog again.
				if (popupDialog == null) {
					// Create an instance of MobageAdPopupDialog
					popupDialog = new MobageAdPopupDialog((Activity)SDKWrapper.getContext(), MobageAd.FrameId.B);

					// Set the ad listener
					popupDialog.setAdListener(new MobageAdListener() {  
						@Override  
						public void onReceiveAd(MobageAd ad) {
							// Show popup dialog
							popupDialog.show();  
						} 
						
						@Override 
						public void onFailedToReceiveAd(MobageAd ad, MobageAd.ErrorCode code) {
							Log.e(LOG_TAG, "showAdPopupDialog Error: " + code.name());
						}
		
						@Override 
						public void onLeaveApplication(MobageAd ad) {
						}
		
						@Override 
						public void onPresentScreen(MobageAd ad) {
						}
		
						@Override 
						public void onDismissScreen(MobageAd ad) {
						}  
					});
				}
		
				// Load a popup ad
				popupDialog.loadAd();
			}
		});
	}

	private void showAdOfferwall() {
		SDKWrapper.runOnMainThread(new Runnable() {
			public void run() {
				if (offerwall == null) {
					// Create an instance of MobageAdOfferwall
					offerwall = new MobageAdOfferwall((Activity)SDKWrapper.getContext(), MobageAd.FrameId.C);
	
					// Set the ad listener
					final Activity activity = (Activity)SDKWrapper.getContext();
					offerwall.setAdListener(new MobageAdListener() {
						@Override
						public void onReceiveAd(MobageAd ad) {
							// Show offer wall dialog
							offerwall.show();
						}

						@Override
						public void onFailedToReceiveAd(MobageAd ad, MobageAd.ErrorCode code) {
							Log.e(LOG_TAG, "showAdOfferwallC Error: " + code.name());
		        
							String message;
							// NETWORK_ERROR maps to "Network Error"; every other code shows
							// "Unexpected Error".
							switch (code) {
							case NETWORK_ERROR:
								message = "Network Error";
								break;
							default:
								message = "Unexpected Error";
								break;
							}
		        
							new AlertDialog.Builder(activity)
							.setTitle("Error")
							.setMessage(message)
							.setPositiveButton("OK", null)
							.show();
						}

						@Override
						public void onLeaveApplication(MobageAd ad) {
						}

						@Override
						public void onPresentScreen(MobageAd ad) {
						}

						@Override
						public void onDismissScreen(MobageAd ad) {
						}
					});
				}

				// Load a offer wall ad
				offerwall.loadAd();
		    }
		});
	}
	
	public void showLoginDialog() {
		// Callable from any thread; the Mobage dialog is opened from the main-thread queue.
		SDKWrapper.runOnMainThread(new Runnable() {
	        public void run() {
	            Log.i(LOG_TAG, "calling show login dialog");
	            Mobage.showLoginDialog(true);
	        }
	    });
	}
	
	public void showLogoutDialog() {
		SDKWrapper.runOnMainThread(new Runnable() {
	        public void run() {
	            Log.i(LOG_TAG, "calling show loginout dialog");
	            // Success clears the logged-in flag before reporting; cancel reports without
	            // changing it.
	            Mobage.showLogoutDialog(new Mobage.OnLogoutComplete() {
					
					@Override
					public void onSuccess() {
						Log.i(LOG_TAG, "login success");
						bIsLoggedIn = false;
						loginResult(0); // Logout Success
					}
					
					@Override
					public void onCancel() {
						Log.i(LOG_TAG, "login canceled");
						loginResult(4); // Logout Canceled
					}
				});
	        }
	    });
	}
	
	public void showCommunityUI() {
		SDKWrapper.runOnMainThread(new Runnable() {
	        public void run() {
	            com.mobage.android.social.common.Service.showCommunityUI(null);
	        }
	    });
	}
	
	public boolean hasLoggedIn() {
		// Reflects only what this class's callbacks recorded; Mobage is not queried.
		return bIsLoggedIn;
	}
	
	public void checkLoginStatus() {
	    // Unlike the UI helpers, this runs on the caller's thread rather than through
	    // runOnMainThread.
	    Mobage.checkLoginStatus();
	}

	public void showContactUI() {
		SDKWrapper.runOnMainThread(new Runnable() {
	        public void run() {
	            com.mobage.android.social.jp.Service.openDocument(com.mobage.android.social.jp.Service.DocumentType.CONTACT, 
	            		new com.mobage.android.social.jp.Service.OnDialogComplete() {
		                @Override
		                public void onDismiss() {
		                	Log.i(LOG_TAG, "openDocument onDismiss click");
	                    }
	            });
	        }
	    });
	}
	
	public void openURL(String url) {
		// Runs on the caller's thread using the SDKWrapper activity; if no app handles the URI,
		// startActivityForResult throws ActivityNotFoundException to the caller.
		final Activity activity = (Activity)SDKWrapper.getContext();
        final Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(i, 0x03E8);
	}

	/**
	 * Static so the anonymous listeners and logout callbacks can report; the code goes with
	 * mAdsAdapter to AdsWrapper.onLoginResult before being logged.
	 */
	public static void loginResult(int ret) {
		AdsWrapper.onLoginResult(mAdsAdapter, ret);
		
		Log.d(LOG_TAG, "Mobage Login result : " + ret);
	}
}
