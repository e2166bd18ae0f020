package com.torvirix.traffic;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
