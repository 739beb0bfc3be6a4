/*
 * Declares the social adapter calls: setup, login check and dialog, leaderboard, score update,
 * friend invites and sharing; SDKType 4 marks this kind for SDKWrapper.getSDKType.
 */
package com.jalrotia.sdk;

import java.util.Hashtable;

public interface InterfaceSocial {
	public static final int SDKType  = 4;
  
  public void initialize();
  public void configDeveloperInfo(Hashtable<String, String> cpInfo);
  public void setDebugMode(boolean debug);
  public String getSDKVersion();
  public boolean isLoggedIn();
  public void showLoginDialog();
  public void getLeaderBoard();
  public void updateScore(int value);
  public void inviteFriend();
  public void share(Hashtable<String, String> shareInfo);
}
