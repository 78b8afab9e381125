/*
 * Queues key/value records for sending through a native layer and keeps each record in a local
 * database until the native side reports its outcome. Pairs gathered with addInfo are sent by
 * pushAddInfo. Each push is stored under its record time, then handed to the native session pair
 * by pair and flushed. jniCallBack later deletes the stored record or retries it, and init replays
 * every stored record left from earlier runs.
 */
package com.dorvalio.pushinfosession.ntv;

import android.content.Context;
import android.util.Log;

import com.snail.media.player.pragma.DebugLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class pushInfoSession
{
	private static final String TAG = pushInfoSession.class.getName();
	/**
	 * Static, so one call to openLog turns on logging for every instance; nothing here turns it
	 * off again.
	 */
	private static Boolean DAC_DEBUG = false;
	
	private pushInfoDB infodb = new pushInfoDB();
	private pushInfoSessionJni sessionJni = new pushInfoSessionJni(this);
	/**
	 * Pairs wait here until pushAddInfo sends them; adding an existing key replaces its earlier
	 * value.
	 */
	private HashMap<String, String> pushInfoMap = new HashMap<String, String>();
	
	public static String getVersion() 
	{
		return pushInfoSessionJni.getVersion();
    }
	
	public boolean init(Context context)
	{	
		if (DAC_DEBUG) Log.i(TAG, "pushInfoSession.init");
		
		// Both the native session and the database must be ready before pushOldInfo, which reads
		// records from one and sends them through the other.
		sessionJni.init();
		
		infodb.init(context);
		
		pushOldInfo();
		
		return true;
	}
	
	public boolean unInit()
	{
		sessionJni.unInit();
		
		// Drops every pair not yet pushed.
		pushInfoMap.clear();
		
		return true;
	}
	
	public boolean addInfo(String key,String info)
	{
		if (DAC_DEBUG) DebugLog.v(TAG, "addInfo:" + key + "---" + info);
		pushInfoMap.put(key, info);
		return true;
	}
	
	public boolean pushAddInfo()
	{			
		if (DAC_DEBUG) DebugLog.v(TAG, "pushAddInfo:pushInfoMap.size=" + Integer.toString(pushInfoMap.size()));
				
		// The map is not cleared after sending, so every later pushAddInfo sends these pairs again
		// along with any new ones, until unInit.
		pushInfo(pushInfoMap);
		
		return true;
	}
	
	public boolean pushInfo(HashMap<String, String> pushInfoMap)
	{
		// The current time becomes the record's key in the database and is passed to the native
		// side, which hands it back to jniCallBack.
		long recordTime = System.currentTimeMillis();
			
		if (DAC_DEBUG) DebugLog.v(TAG, "pushInfo recordTime:" + Long.toString(recordTime));
		
		// Storing before sending means a send that never reports back can still be replayed by
		// pushOldInfo on the next init.
		infodb.insertPushInfo(pushInfoMap, recordTime);
		
		pushInfo(pushInfoMap, recordTime);
		
		return true;
	}
	
	private boolean pushInfo(HashMap<String, String> pushInfoValue, long recordTime)
	{
		if (DAC_DEBUG) DebugLog.v(TAG, "pushInfo:HashMap<String, String> pushInfoValue=" + Integer.toString(pushInfoValue.size()) + ", long recordTime=" + Long.toString(recordTime));
		
		Iterator<String> itertor = pushInfoValue.keySet().iterator();
		
		while(itertor.hasNext() ) 
		{
			try
			{
				Object key=itertor.next();
				
				Object value = pushInfoValue.get(key);
				
				if (DAC_DEBUG) DebugLog.v(TAG, key.toString() + "----" + value.toString());
				
				// A null value throws here; the catch skips that pair and the loop goes on with
				// the rest.
				sessionJni.addInfo(key.toString(), pushInfoValue.get(key).toString());
			}
			catch (Exception e) 
	        {
	        	if (DAC_DEBUG) DebugLog.v(TAG, e.toString());
	        }
	    }
		
		// The flush is issued even when every pair failed to be added.
		sessionJni.pushAddInfo(recordTime);
		
		return true;
	}
	
	private void pushOldInfo()
	{
		if (DAC_DEBUG) DebugLog.v(TAG, "pushOldInfo");
		
		List<pushInfoDB.pushInfoWithRecordTime> oldPushInfoList = infodb.getAllPushInfo();
		
		// A null list means there is nothing stored to replay.
		if (oldPushInfoList == null)
		{
			return;
		}
		
		if (DAC_DEBUG) DebugLog.v(TAG, "oldPushInfoList.size=" + Integer.toString(oldPushInfoList.size()));
		
		for(pushInfoDB.pushInfoWithRecordTime recordInfo : oldPushInfoList)
		{
			DebugLog.d(TAG, "Push last data ...");
			pushInfo(recordInfo.pushInfo, recordInfo.recordTime);
		}		
	}
	
	private class pushOldInfoThread implements Runnable 
	{   
        @Override
        public void run() 
        {   
        	if (DAC_DEBUG) DebugLog.v(TAG, "pushOldInfoThread");
        	
    		List<pushInfoDB.pushInfoWithRecordTime> oldPushInfoList = infodb.getAllPushInfo();
    		
    		if (DAC_DEBUG) DebugLog.v(TAG, "oldPushInfoList.size=" + Integer.toString(oldPushInfoList.size()));
    		
    		for(pushInfoDB.pushInfoWithRecordTime recordInfo : oldPushInfoList)
    		{
    			pushInfo(recordInfo.pushInfo, recordInfo.recordTime);
    		}			}   
	}	
	
	public void jniCallBack(long recordTime, int ret)
	{
		if (DAC_DEBUG) DebugLog.v(TAG, "jniCallBack:ret=" + Integer.toString(ret) + ",recordTime=" + Long.toString(recordTime));
				
		// ret 1 deletes the stored record, ret 2 counts a failure and may resend, and any other
		// value leaves the record as it is.
		if (1 == ret)
		{
			infodb.deletePushInfoWithRecordTime(recordTime);
		}
		else if (2 == ret)
		{
			int failedTimes = infodb.getPushFailedTimesWithRecordTime(recordTime);
			
			// A count of -1 leaves the record untouched and sends nothing.
			if (-1 != failedTimes)
			{
				failedTimes++;
				// A stored count of 1 becomes 2 and is resent; a stored count of 2 becomes 3 and
				// the record is deleted, so a record is sent at most three times.
				if (failedTimes < 3)
				{
					infodb.updatePushFailedTimesWithRecordTime(failedTimes, recordTime);
					HashMap<String, String> pushInfoMap = infodb.getPushInfoByRecordTime(recordTime);
					pushInfo(pushInfoMap, recordTime);
				}
				else
				{
					infodb.deletePushInfoWithRecordTime(recordTime);
				}
			}			
		}
	}
	
	public static void openLog()
    {
		DAC_DEBUG = true;

		// Also turns on logging in the database and native helper classes.
		pushInfoDB.openLog();		
		pushInfoSessionJni.openLog();
    }
	
	public boolean updateMessage(long recordTime, HashMap<String, String> pushInfoMap)
	{
		// Only stores the record; nothing is sent until sendMessage is called with the same
		// recordTime.
		infodb.insertPushInfo(pushInfoMap, recordTime);		

		return true;
	}
	
	public boolean sendMessage(long recordTime)
	{		
		HashMap<String, String> pushInfoMap = infodb.getPushInfoByRecordTime(recordTime);
		// A null map means no record for that time, so nothing is sent.
		if(pushInfoMap != null) {
			pushInfo(pushInfoMap, recordTime);
		}		
		return true;
	}
}
