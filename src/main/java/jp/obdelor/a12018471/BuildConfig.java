package jp.obdelor.a12018471;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
