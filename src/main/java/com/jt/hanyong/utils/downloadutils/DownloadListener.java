/*
 * Declares two no-argument hooks, one for a download starting and one for it stopping.
 */
package com.jt.hanyong.utils.downloadutils;

public interface DownloadListener {
	void onDownloadStart();
	void onDownloadStop();
}
