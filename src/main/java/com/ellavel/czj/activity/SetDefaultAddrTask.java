/*
 * Sends the id of the address at one position to JsonUtils.setDefaultAddr on a worker thread. It
 * posts the result to operateHandler with the position in arg1, so AddrSetDefaultHandler knows
 * which row becomes the default; exceptions arrive as code 500.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 默认地址操作线程
class SetDefaultAddrTask implements Runnable {
    final MyAddrlistActivity activity;
    private final int position;

    SetDefaultAddrTask(MyAddrlistActivity myAddrlistActivity, int position) {
        activity = myAddrlistActivity;
        this.position = position;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.setDefaultAddr(activity.adapter.getAll().get(position).id + "", activity.context);
            msg.obj = data;
            msg.arg1 = position;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.operateHandler.sendMessage(msg);
    }
}
