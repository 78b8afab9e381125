/*
 * Holds string constants for the download preference storage; PREFS_NAME equals the file name
 * PrefsHelper opens.
 */
package com.jt.hanyong.utils.downloadutils;

public class DownloadConstants {
	public static final String PREFS_NAME = "com.org.zl.DownLoadDemo";
	public static final String DEFAULT_KEY = "";
	public static final String CURRENT_LIST_SIZE_KEY = "com.org.zl.CurrentListSize";
	
}
