/*
 * Handles the result of submitting an address. Message 200 carries an Object array of success
 * flag, failure message and payload, and 500 marks a network failure.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

// 提交地址的handler
class AddAddressHandler extends Handler {
    final AddAddressActivity activity;

    AddAddressHandler(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog closes for every message, before the outcome is examined.
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("提交成功");
                    // 通知地址列表刷新
                    activity.sendBroadcast(new Intent("com.ellavel.czj.ADDRLISTCHANGE"));
                    // The broadcast is sent first, while the activity is still running.
                    activity.finish();
                } else {
                    // A null failure message shows as the text "null".
                    activity.showToast(data[1] + "");
                }
                break;
            case 500:
                activity.showToast("网络错误，请稍后再试");
                break;
        }
    }
}
