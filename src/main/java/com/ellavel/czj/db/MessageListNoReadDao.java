package com.ellavel.czj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellavel.czj.entity.MessageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same pattern as MessageListDao, but on messagelistnoread. Each method opens, transacts and
 * closes the database itself.
 */
public class MessageListNoReadDao {
	private CzjDatabaseHelper dbHelper = null;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	private String insertSql = "insert into messagelistnoread(msgtype,time,content,url,chezhuid,orderNo) values(?,?,?,?,?,?)";
	

	
	public MessageListNoReadDao(Context context) {
		dbHelper = new CzjDatabaseHelper(context);
	}
	
	public void insert(MessageListBean bean) {
		try {
			writeDb = dbHelper.getWritableDatabase();
			writeDb.beginTransaction();
			// Values follow insertSql's column order, with type stored as decimal text.
			writeDb.execSQL(insertSql, new String[] { bean.type+"", bean.time,bean.msg,bean.url,bean.chezhuid, bean.orderNo});
			// Skipping this mark makes endTransaction roll the write back.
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
			writeDb.execSQL("delete from messagelistnoread where chezhuid=?", new Object[] { chezhuid });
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
	
	public void deleteByChezhuidAndTime(String chezhuid,String time) {
		try {
			writeDb = dbHelper.getWritableDatabase();
			writeDb.beginTransaction();
			// time is compared as exact text, so it must be the same string that insert stored.
			writeDb.execSQL("delete from messagelistnoread where chezhuid=? and time=?", new Object[] { chezhuid, time });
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
		// Newest first, by autoincrement id.
		String query = "select * from messagelistnoread where chezhuid=? order by id desc";
		Cursor cursor = null;
		try {
			readDb = dbHelper.getReadableDatabase();
			readDb.beginTransaction();
			cursor = readDb.rawQuery(query,
					new String[] {chezhuid});

			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {

					MessageListBean b = new MessageListBean();
					// A non-numeric msgtype throws, and the catch returns whatever rows were
					// already collected.
					b.type = Integer.parseInt(cursor.getString(cursor.getColumnIndex("msgtype")));
					b.msg = cursor.getString(cursor.getColumnIndex("content"));
					b.time = cursor.getString(cursor.getColumnIndex("time"));
					b.url = cursor.getString(cursor.getColumnIndex("url"));
					b.chezhuid = cursor.getString(cursor.getColumnIndex("chezhuid"));
					b.orderNo = cursor.getString(cursor.getColumnIndex("orderNo"));
					// Everything read from this table is reported as unread.
					b.isread = false;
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
		// Returns an empty list, never null, when nothing matches or the query fails.
		return list;
	}
	

}
