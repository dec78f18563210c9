/*
 * Applies a set-default-address result after dismissing the progress dialog. On success it makes
 * the item at arg1 the only one flagged as default, saves that item through PreferenceStore and
 * refreshes the list; otherwise it shows a toast.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.utils.PreferenceStore;

// 设置地址默认handler
class AddrSetDefaultHandler extends Handler {
    final MyAddrlistActivity activity;

    AddrSetDefaultHandler(MyAddrlistActivity myAddrlistActivity) {
        activity = myAddrlistActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    // All flags are cleared first so exactly one entry ends up marked as default.
                    // For example, with three addresses and arg1 = 2, only index 2 stays true.
                    for (int i = 0; i < activity.adapter.getAll().size(); i++) {
                        activity.adapter.getAll().get(i).dftFlag = false;
                    }
                    activity.adapter.getAll().get(msg.arg1).dftFlag = true;
                    PreferenceStore.saveAddress(activity.context, activity.adapter.getAll().get(msg.arg1));
                    activity.adapter.notifyDataSetChanged();
                    activity.showToast("");
                } else {
                    activity.showToast(data[1] + "");
                }
                break;
            case 500:
                activity.showToast("");
                break;
        }
    }


}
