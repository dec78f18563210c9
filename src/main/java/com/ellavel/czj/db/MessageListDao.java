package com.ellavel.czj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellavel.czj.entity.MessageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call opens the database, works in its own transaction and closes it in finally. Exceptions
 * are printed and not passed to the caller.
 */
public class MessageListDao {
	private CzjDatabaseHelper dbHelper = null;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	private String insertSql = "insert into messagelist(msgtype,time,content,url,chezhuid,orderNo) values(?,?,?,?,?,?)";
	

	
	public MessageListDao(Context context) {
		dbHelper = new CzjDatabaseHelper(context);
	}
	
	public void insert(MessageListBean bean) {
		try {
			writeDb = dbHelper.getWritableDatabase();
			writeDb.beginTransaction();
			// Values must follow insertSql's column order. type is stored as its decimal text.
			writeDb.execSQL(insertSql, new String[] { bean.type+"", bean.time,bean.msg,bean.url,bean.chezhuid, bean.orderNo});
			// Without this mark, endTransaction in finally rolls the insert back.
			writeDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writeDb != null) {
				writeDb.endTransaction();
				writeDb.close();
			}
		}
	}
	
	public void deleteByChezhuid(String chezhuid) {
		try {
			writeDb = dbHelper.getWritableDatabase();
			writeDb.beginTransaction();
			writeDb.execSQL("delete from messagelist where chezhuid=?", new Object[] { chezhuid });
			writeDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writeDb != null) {
				writeDb.endTransaction();
				writeDb.close();
			}
		}
	}
	
	public List<MessageListBean> queryByChezhuid(String chezhuid) {
		List<MessageListBean> list = new ArrayList<MessageListBean>();
		// Newest first, because id is autoincrement.
		String query = "select * from messagelist where chezhuid=? order by id desc";
		Cursor cursor = null;
		try {
			readDb = dbHelper.getReadableDatabase();
			readDb.beginTransaction();
			cursor = readDb.rawQuery(query,
					new String[] {chezhuid});

			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {

					MessageListBean b = new MessageListBean();
					// msgtype is parsed back from text. A non-numeric value throws, and the rows
					// collected so far are returned.
					b.type = Integer.parseInt(cursor.getString(cursor.getColumnIndex("msgtype")));
					b.msg = cursor.getString(cursor.getColumnIndex("content"));
					b.time = cursor.getString(cursor.getColumnIndex("time"));
					b.url = cursor.getString(cursor.getColumnIndex("url"));
					b.chezhuid = cursor.getString(cursor.getColumnIndex("chezhuid"));
					b.orderNo = cursor.getString(cursor.getColumnIndex("orderNo"));
					// Every row from this table is reported as read.
					b.isread = true;
					list.add(b);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (readDb != null) {
				readDb.endTransaction();
				readDb.close();
			}
		}
		return list;
	}
}
