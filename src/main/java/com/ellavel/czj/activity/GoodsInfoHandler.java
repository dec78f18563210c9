/*
 * Shows the result of a points exchange. On success it toasts, lowers the stored points, returns
 * 1005 to the caller and closes. Failures only toast.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.utils.Utils;

// 积分兑换结果handler
class GoodsInfoHandler extends Handler {
    final GoodsInfoActivity activity;

    GoodsInfoHandler(GoodsInfoActivity goodsInfoActivity) {
        activity = goodsInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog closes first for every outcome.
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("兑换成功");
                    // 扣除已用积分（point在validateExchange中读取），积分页收到1005后重新读取
                    Utils.savePreference(activity.context, "point", (activity.point - activity.goods.points) + "");
                    // setResult runs before finish, so the caller's onActivityResult receives
                    // 1005.
                    activity.setResult(1005);
                    activity.finish();
                } else {
                    activity.showToast(data[1] + "");
                }
                break;
            case 500:
                activity.showToast("网络错误，请稍后再试");
                break;
        }
    }
}
