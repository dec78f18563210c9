/*
 * Deletes the address at one list position on a worker thread by sending its id to
 * JsonUtils.delAddr. It then posts the result to deleteHandler with the position in arg1, which
 * AddrDeleteHandler uses to remove the row.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 删除地址的线程
class DelAddrTask implements Runnable {
    final MyAddrlistActivity activity;
    private final int position;

    DelAddrTask(MyAddrlistActivity myAddrlistActivity, int position) {
        activity = myAddrlistActivity;
        this.position = position;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // Any exception here, including a position outside the adapter's list, is reported as
            // code 500.
            Object[] data = JsonUtils.delAddr(activity.adapter.getAll().get(position).id + "", activity.context);
            msg.obj = data;
            msg.arg1 = position;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.deleteHandler.sendMessage(msg);
    }
}
