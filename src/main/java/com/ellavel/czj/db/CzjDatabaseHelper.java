package com.ellavel.czj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CzjDatabaseHelper extends SQLiteOpenHelper{

	public CzjDatabaseHelper(Context context) {
		// Raising version 2 makes existing installs run onUpgrade, which drops every table.
		super(context, "czjdb", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// messagelist and messagelistnoread have identical columns, so both DAOs bind values in
		// the same order. Keep the two definitions in step.
		String createMessageListSql = "CREATE TABLE IF NOT EXISTS messagelist("
				+ "id integer primary key autoincrement,"
				+ "msgtype integer,"
				+ "time varchar(20),"
				+ "content varchar(200),"
				+ "url varchar(200),"
				+ "chezhuid varchar(40),"
				+ "orderNo varchar(40))";
		String createMessageListNoReadSql = "CREATE TABLE IF NOT EXISTS messagelistnoread("
				+ "id integer primary key autoincrement,"
				+ "msgtype integer,"
				+ "time varchar(20),"
				+ "content varchar(200),"
				+ "url varchar(200),"
				+ "chezhuid varchar(40),"
				+ "orderNo varchar(40))";
		String createSearchHistorySql = "CREATE TABLE IF NOT EXISTS searchhistory("
				+ "sid integer primary key autoincrement,"
				+ "id varchar(20),"
				+ "text varchar(200),"
				+ "type varchar(20))";
		db.execSQL(createMessageListSql);
		db.execSQL(createMessageListNoReadSql);
		db.execSQL(createSearchHistorySql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// No data is migrated: stored messages and search history are lost, then empty tables are
		// recreated.
		db.execSQL("DROP TABLE IF EXISTS searchhistory");
		db.execSQL("DROP TABLE IF EXISTS messagelist");
		db.execSQL("DROP TABLE IF EXISTS messagelistnoread");
			this.onCreate(db);
	}

	
}
