/*
 * Declares what an analytics adapter must provide: setup and debug switches, screen, event,
 * timed-event and error logging, and session control. Its SDKType constant 2 is what
 * SDKWrapper.getSDKType returns for such an adapter.
 */
package com.jalrotia.sdk;

import java.util.Hashtable;

public interface InterfaceAnalytics {
	public static final int SDKType  = 2;
  public void initialize(String appId);
  public void setDebugMode(boolean debug);
	public String getSDKVersion();
	
  public void setCaptureUncaughtException(boolean value);
  public void logScreen(String screenName);
  public void logEvent(String eventName);
  public void logEvent(String eventName, Hashtable<String, String> params);
  public void logTimedEventBegin(String eventName);
  public void logTimedEventEnd(String eventName);
  public void logError(String errorString, String errorMessage);
  public void startSession(String publisherKey);
  public void stopSession();
  public void setSessionContinueMillis(int value);
}
