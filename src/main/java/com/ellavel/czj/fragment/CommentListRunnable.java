/*
 * Fetches one page of comments off the UI thread and posts the outcome to the fragment's handler.
 * arg1 holds the last id narrowed to int and arg2 the mode. what is 200 with the JsonUtils result,
 * or 500 if the call threw.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

class CommentListRunnable implements Runnable {
	
	final CommentListFragment fragment;
	private final long lastId;
	private final int mode;
	
	CommentListRunnable(CommentListFragment fragment, long lastId, int mode) {
		this.fragment = fragment;
		this.lastId = lastId;
		this.mode = mode;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.arg1 = (int) lastId;
		msg.arg2 = mode;
		try {
			msg.obj = JsonUtils.getCommentlist(
					fragment.bean.storeItemPid, 
					fragment.bean.storeId, 
					fragment.type, 
					lastId, 
					fragment.context);
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.handler.sendMessage(msg);
	}
}
