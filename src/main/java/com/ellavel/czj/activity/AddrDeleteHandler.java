/*
 * Applies the result of an address delete: it closes the progress dialog and, on success, clears
 * the stored default address when needed, removes the row and refreshes the list. arg1 holds the
 * list position that DelAddrTask deleted.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.utils.PreferenceStore;

// 删除地址的handler
class AddrDeleteHandler extends Handler {
    final MyAddrlistActivity activity;

    AddrDeleteHandler(MyAddrlistActivity myAddrlistActivity) {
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
                    // The default flag is read before the removal below, because after removal
                    // arg1 would point at a different item or past the end.
                    if (activity.adapter.getAll().get(msg.arg1).dftFlag) {
                        PreferenceStore.clearAddress(activity.context);
                    }
                    activity.showToast("");
                    activity.adapter.getAll().remove(msg.arg1);
                    activity.adapter.notifyDataSetChanged();
                    // Deleting the last remaining address switches the screen to its no-data
                    // state.
                    if (activity.adapter.getAll().size() == 0) {
                        activity.loadDataNodata();
                    }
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
