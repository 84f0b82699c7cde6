package com.valvitix.driver;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("false");
	public static final String APPLICATION_ID = "com.valvitix.driver";
	public static final String BUILD_TYPE = "release";
	public static final String VERSION_NAME = "2.12.17";
	public static final int VERSION_CODE = 338;
}
