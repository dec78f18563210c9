package com.ellavel.czj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellavel.czj.entity.SearchListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens the database, runs in its own transaction and closes it. Exceptions are
 * printed and not passed on.
 */
public class SearchHistoryDao {
	private CzjDatabaseHelper dbHelper = null;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	/**
	 * sid is left to autoincrement, so it records insertion order for queryRecent.
	 */
	private String insertSql = "insert into searchhistory(id,text,type) values(?,?,?)";
	

	
	public SearchHistoryDao(Context context) {
		dbHelper = new CzjDatabaseHelper(context);
	}
	
	public void deleteAll() {
		try {
			writeDb = dbHelper.getWritableDatabase();
			writeDb.beginTransaction();
			// Removes every row. With AUTOINCREMENT, SQLite does not reuse old sid values, so new
			// rows keep counting upward.
			writeDb.execSQL("delete from searchhistory");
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
	
	public void insert(SearchListBean bean) {
		try {
			writeDb = dbHelper.getWritableDatabase();
			writeDb.beginTransaction();
			// id is turned into text by concatenation. A null reference would be stored as the
			// string "null".
			writeDb.execSQL(insertSql, new String[] { bean.id+"", bean.text,bean.type});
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
	
	public void deleteByIdAndType(String id,String type) {
		try {
			writeDb = dbHelper.getWritableDatabase();
			writeDb.beginTransaction();
			// Both id and type must match, so an entry with the same id under another type is
			// kept.
			writeDb.execSQL("delete from searchhistory where id=? and type=?", new Object[] { id, type });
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
	
	
	public List<SearchListBean> queryRecent() {
		List<SearchListBean> list = new ArrayList<SearchListBean>();
		// At most the five most recently inserted rows, newest first. Repeated searches are not
		// merged.
		String query = "select * from searchhistory order by sid desc limit 5";
		Cursor cursor = null;
		try {
			readDb = dbHelper.getReadableDatabase();
			readDb.beginTransaction();
			cursor = readDb.rawQuery(query,
					new String[] {});

			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {

					SearchListBean b = new SearchListBean();
					b.id = cursor.getString(cursor.getColumnIndex("id"));
					b.text = cursor.getString(cursor.getColumnIndex("text"));
					b.type = cursor.getString(cursor.getColumnIndex("type"));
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
