/*
 * Keeps string maps in a SQLite file in the app's cache directory, each Java-serialized into a
 * blob under a long record time, with a failure counter per row. init stores the context and
 * creates the table, and must come first, since without a context openDB returns false and each
 * call returns early with null or -1. Each public operation opens its own handle into the shared
 * db field, runs its statement and closes it, so that field is valid only within one call.
 * Exceptions around the statements are caught and logged only after openLog.
 */
package com.dorvalio.pushinfosession.ntv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.snail.media.player.pragma.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class pushInfoDB {
	/**
	 * Pairs a row's record time with its decoded map; pushInfo starts empty and is replaced by the
	 * decoded map.
	 */
	public class pushInfoWithRecordTime{
		public long recordTime;
		public HashMap<String, String> pushInfo = new HashMap<String, String>();

		pushInfoWithRecordTime(){

		}
	}

	/**
	 * Static, so openLog turns on logging for every instance; nothing shown sets it back to false.
	 */
	private static Boolean DAC_DEBUG = false;
	private static final String TAG   = pushInfoDB.class.getName();

	private Context ctx = null;
	/**
	 * Reassigned by each openDB and closed before each public method returns.
	 */
	private SQLiteDatabase db = null;

	/**
	 * Package-private, so instances come from this package, and init must be called before
	 * anything else.
	 */
	pushInfoDB(){

	}

	public void init(Context context) {
		if (DAC_DEBUG) DebugLog.v(TAG, "pushInfoDB init");
		this.ctx = context;
		createTable();
	}

	public void unInit() {
	}

	public static void openLog() {
		DAC_DEBUG = true;
	}

	/**
	 * Because recordTime is the integer primary key and the statement is insert-or-replace,
	 * inserting twice with time 1000 leaves one row holding the second map, with failedTimes reset
	 * to 0.
	 */
	public void insertPushInfo(HashMap<String,String> info,long recordTime) {
		if (DAC_DEBUG) Log.i(TAG, "insert or replace into dac_info(recordTime,pushInfo,failedTimes) values(?,?,?)");
		if(!openDB()){
			return;
		}

		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(info);
			byte [] objectBytes = bo.toByteArray();
			bo.close();
			oo.close();
			db.execSQL("insert or replace into dac_info(recordTime,pushInfo,failedTimes) values(?,?,?)",
					new Object[] { recordTime,objectBytes,0});
		}catch (Exception e){
			if (DAC_DEBUG) Log.i(TAG, e.toString());
		}

		db.close();
	}

	/**
	 * Returns null if the database cannot be opened or if any single row fails to deserialize,
	 * discarding rows already read; an empty table yields an empty list.
	 */
	public List<pushInfoWithRecordTime> getAllPushInfo(){
		if (DAC_DEBUG) DebugLog.v(TAG, "getAllPushInfo");
		if(!openDB()) {
			return null;
		}
		List<pushInfoWithRecordTime> ArrayInfo = new ArrayList<pushInfoWithRecordTime>();

		Cursor cursor = db.rawQuery("select * from dac_info", null);
		while (cursor.moveToNext()) {
			pushInfoWithRecordTime info = new pushInfoWithRecordTime();
			info.recordTime = cursor.getLong(cursor.getColumnIndex("recordTime"));
			byte[] pushInfo = cursor.getBlob(cursor.getColumnIndex("pushInfo"));
			try {
				ByteArrayInputStream bi = new ByteArrayInputStream(pushInfo);
				ObjectInputStream oi = new ObjectInputStream(bi);
				info.pushInfo = (HashMap<String,String>) oi.readObject();
				if (DAC_DEBUG) Log.i(TAG, "getAllPushInfo pushInfo.size="+Integer.toString(info.pushInfo.size())+",recordTime="+Long.toString(info.recordTime));
				oi.close();
				bi.close();
			} catch (Exception e){
				if (DAC_DEBUG) Log.i(TAG, e.toString());
				cursor.close();
				db.close();
				// Cursor and database are closed here because this early return skips the closes
				// below.
				return null;
			}
			ArrayInfo.add(info);
		}

		cursor.close();
		db.close();
		return ArrayInfo;
	}

	/**
	 * Returns an empty map both when no row has this time and when decoding fails, and null only
	 * when the database cannot be opened.
	 */
	public HashMap<String,String> getPushInfoByRecordTime(long recordTime){
		if (DAC_DEBUG) DebugLog.v(TAG, "getPushInfoByRecordTime="+Long.toString(recordTime));
		if(!openDB()) {
			return null;
		}
		HashMap<String, String> pushInfoTemp = null;
		pushInfoTemp = new HashMap<String, String>();

		try{
			Cursor cursor = db.rawQuery("select * from dac_info where  recordTime= ?", new String[]{Long.toString(recordTime)});
			if (cursor.moveToNext()) {
				byte[] pushInfo = cursor.getBlob(cursor.getColumnIndex("pushInfo"));
				try {
					ByteArrayInputStream bi = new ByteArrayInputStream(pushInfo);
					ObjectInputStream oi = new ObjectInputStream(bi);
					pushInfoTemp = (HashMap<String,String>) oi.readObject();
					oi.close();
					bi.close();
				} catch (Exception e){
					if (DAC_DEBUG) Log.i(TAG, e.toString());
				}
			}
			cursor.close();
		}catch (Exception e){
			if (DAC_DEBUG) Log.i(TAG, e.toString());
		}

		db.close();
		return pushInfoTemp;
	}

	/**
	 * Returns -1 both when the database cannot be opened and when no row has this time.
	 */
	public int getPushFailedTimesWithRecordTime(long recordTime){
		int failedTimesTemp = -1;
		if(!openDB()) {
			return -1;
		}

		try{
			Cursor cursor = db.rawQuery("select * from dac_info where  recordTime= ?", new String[]{Long.toString(recordTime)});
			if (cursor.moveToNext()) {
				failedTimesTemp = cursor.getInt(cursor.getColumnIndex("failedTimes"));
			}
			cursor.close();
		}catch (Exception e){
			if (DAC_DEBUG) Log.i(TAG, e.toString());
		}

		if (DAC_DEBUG) DebugLog.v(TAG, "getPushFailedTimesWithRecordTime="+Long.toString(recordTime)+",failedTimes="+Integer.toString(failedTimesTemp));

		db.close();
		return failedTimesTemp;
	}

	/**
	 * The row count returned by update is ignored, so 0 comes back even when no row matches; -1
	 * means only an open failure or an exception.
	 */
	public int updatePushFailedTimesWithRecordTime(int failedTimes,long recordTime){
		if (DAC_DEBUG) DebugLog.v(TAG, "updatePushFailedTimesWithRecordTime="+Long.toString(recordTime)+",failedTimes="+Integer.toString(failedTimes));
		if(!openDB()) {
			return -1;
		}

		int result = 0;
		try{
			ContentValues cv = new ContentValues();
			cv.put("failedTimes", failedTimes);
			db.update("dac_info",cv,"recordTime = ?", new String[] {Long.toString(recordTime)});
		}catch (Exception e){
			if (DAC_DEBUG) Log.i(TAG, e.toString());
			result = -1;
		}

		db.close();
		return result;
	}

	/**
	 * As with the update, 0 is returned whether or not a row was deleted.
	 */
	public int deletePushInfoWithRecordTime(long recordTime){
		if (DAC_DEBUG) DebugLog.v(TAG, "deletePushInfoWithRecordTime="+Long.toString(recordTime));
		if(!openDB()) {
			return -1;
		}

		int result = 0;
		try{
			db.delete("dac_info","recordTime = ?", new String[] {Long.toString(recordTime)});
		}catch (Exception e){
			if (DAC_DEBUG) Log.i(TAG, e.toString());
			result = -1;
		}

		db.close();
		return result;
	}

	/**
	 * Opens or creates dac_info.db under the application context's cache directory; returns false
	 * when init has not set a context or opening throws.
	 */
	private boolean openDB(){
		try {
			if (ctx != null) {
				String path = ctx.getApplicationContext().getCacheDir().getAbsolutePath()
						+ File.separator + "dac_info.db";
				if (DAC_DEBUG) Log.i(TAG, path);
				db = SQLiteDatabase.openOrCreateDatabase(path, null);
				return true;
			}
			return false;
		}catch (Exception e){
			if (DAC_DEBUG) Log.i(TAG, e.getMessage());
			return false;
		}
	}

	/**
	 * Uses the current db handle without opening it, so it works only while a handle from openDB
	 * is still open.
	 */
	private void deleteTable(){
		if (DAC_DEBUG) DebugLog.v(TAG, new StringBuilder().append("deleteTable")
				.append("drop table IF EXISTS " + "dac_info").toString());
		try {
			db.execSQL(new StringBuilder().append("drop table IF EXISTS ")
					.append("dac_info").toString());
		} catch (Exception e) {
			if (DAC_DEBUG) Log.i(TAG, e.toString());
		}
	}

	private void dropDB(){
		if (DAC_DEBUG) DebugLog.v(TAG, new StringBuilder().append("dropDB")
				.append("drop table IF EXISTS " + "dac_info").toString());
		try {
			db.execSQL(new StringBuilder().append("drop table IF EXISTS ")
					.append("dac_info").toString());
		} catch (Exception e) {
			if (DAC_DEBUG) Log.i(TAG, e.toString());
		}
	}

	/**
	 * Called by init; "if not exists" leaves an existing table and its rows untouched, and
	 * recordTime as integer primary key makes each record time identify one row.
	 */
	public void createTable(){
		StringBuilder sb = new StringBuilder();
		sb.append("create table if not exists dac_info (");
		sb.append("recordTime integer primary key,");
		sb.append("pushInfo blog not null,");
		sb.append("failedTimes integer"); sb.append(")");
		if (DAC_DEBUG) DebugLog.v(TAG, sb.toString());
		if(!openDB()){
			return;
		}

		try {
			db.execSQL(sb.toString());
		}catch (Exception e){
			if (DAC_DEBUG) Log.i(TAG, e.getMessage());
		}

		db.close();
	}
}
