package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.OcuponlistBean;

import java.util.List;

// 我的优惠券列表加载handler
class MyCouponListHandler extends Handler {
    final MyOcuponlistActivity activity;

    MyCouponListHandler(MyOcuponlistActivity myOcuponlistActivity) {
        activity = myOcuponlistActivity;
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
                    activity.couponList = (List<OcuponlistBean>) data[2];
                    if (activity.couponList == null || activity.couponList.size() <= 0 || activity.couponList.get(0) == null) {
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
