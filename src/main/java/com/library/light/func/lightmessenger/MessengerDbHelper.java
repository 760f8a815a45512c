package com.library.light.func.lightmessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of launch events: one row per package and timestamp in ez_table.
 */
public class MessengerDbHelper extends SQLiteOpenHelper
{
	public MessengerDbHelper(Context context)
	{
		super(context, "messenger.db", null, 1);
	}

	synchronized public void insertRecord(AppUsageRecord record)
	{
		// Each call opens and closes the database; synchronized stops one call from closing it
		// while another uses it.
		SQLiteDatabase database = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ez_pkg", record.getPackageName());
		values.put("ez_time", record.getLaunchTime());
		database.insert("ez_table", null, values);
		database.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists ez_table(");
		sql.append("ez_pkg" + " " + "text" + ",");
		sql.append("ez_time" + " " + "integer"  + ")");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

	synchronized public AppUsageRecord queryUsage(String pkg)
	{
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.query("ez_table", null, "ez_pkg=?",
				new String[] {pkg}, null, null, null);
		AppUsageRecord usageRecord = new AppUsageRecord();
		usageRecord.setPackageName(pkg);
		// Keeps the latest timestamp and counts only rows with a positive time; no rows gives
		// count 0 and time 0.
		while (cursor.moveToNext()) 
		{
			long time = cursor.getLong(cursor.getColumnIndex("ez_time"));
			if(usageRecord.getLaunchTime() < time)
				usageRecord.setLaunchTime(time);
			if(time > 0)
				usageRecord.setLaunchCount(usageRecord.getLaunchCount()+1);
		}
		cursor.close();
		database.close();
		return usageRecord;

	}

	synchronized public List<AppUsageRecord> queryRecordsBetween(long start, long end)
	{
		List<AppUsageRecord> list = new ArrayList<AppUsageRecord>();
		SQLiteDatabase database = getWritableDatabase();
		// Both bounds are exclusive and results come sorted by time, so each record's end is the
		// next record's start.
		Cursor cursor = database.query("ez_table", null, "ez_time>? and ez_time<?",
				new String[] { String.valueOf(start), String.valueOf(end) },
				null, null, "ez_time");
		AppUsageRecord temp = null;
		while (cursor.moveToNext())
		{
			
			long time = cursor.getLong(cursor.getColumnIndex("ez_time"));
			String pkg = cursor.getString(cursor.getColumnIndex("ez_pkg"));
			if(temp != null){
				temp.setEndTime(time);
				// A "-" row marks a stop, so the record before it gets an end time of -1; the last
				// record in the range never gets an end time.
				if(pkg.equals("-")){
					temp.setEndTime(-1L);
				}
			}
			temp = new AppUsageRecord();
			temp.setPackageName(pkg);
			temp.setLaunchTime(time);
			list.add(temp);
		}
		// Unlike the other queries this leaves the database open.
		cursor.close();
		return list;
	}

}
