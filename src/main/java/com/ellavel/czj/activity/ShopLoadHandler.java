/*
 * Applies the reply from ShopLoadTask to MyStorelistActivity on the UI thread. It always stops the
 * refresh animation, stores the list in activity.shops, and calls loadDataSuccess, loadDataNodata
 * or loadDataFail. arg1 carries the load type back, and the failure screen appears only for a
 * first load (0), so a failed refresh (1) keeps the list already shown.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.ShoplistBean;

import java.util.List;

// 我的门店列表加载handler
class ShopLoadHandler extends Handler {
    final MyStorelistActivity activity;

    ShopLoadHandler(MyStorelistActivity myStorelistActivity) {
        activity = myStorelistActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // 列表停止刷新
        activity.listView.stopRefresh();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    // shops is replaced before the empty check, so an empty or null reply also
                    // overwrites the previous list.
                    activity.shops = (List<ShoplistBean>) data[2];
                    // A null first entry counts as no data as well.
                    if (activity.shops == null || activity.shops.size() <= 0 || activity.shops.get(0) == null) {
                        activity.loadDataNodata();
                        return;
                    }
                    activity.loadDataSuccess();
                } else {
                    activity.showToast(data[1] + "");
                    if (msg.arg1 == 0) {
                        activity.loadDataFail();
                    }
                }
                break;
            case 500:
                if (msg.arg1 == 0) {
                    activity.loadDataFail();
                }
                break;
        }
    }
}
