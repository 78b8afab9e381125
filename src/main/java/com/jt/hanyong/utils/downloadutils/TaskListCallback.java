/*
 * Declares one callback that receives a list of DownloadInfo tasks.
 */
package com.jt.hanyong.utils.downloadutils;

import java.util.ArrayList;

public interface TaskListCallback {
	public abstract void onTaskList(ArrayList<DownloadInfo> taskList);
}
