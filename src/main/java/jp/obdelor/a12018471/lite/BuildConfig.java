package jp.obdelor.a12018471.lite;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
