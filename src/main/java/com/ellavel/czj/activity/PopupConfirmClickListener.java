package com.ellavel.czj.activity;

import android.view.View;

// 确认兑换
class PopupConfirmClickListener implements View.OnClickListener {
    final GoodsInfoActivity activity;

    PopupConfirmClickListener(GoodsInfoActivity goodsInfoActivity) {
        activity = goodsInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
        activity.exchange();
    }
}
