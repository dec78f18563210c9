package com.ellavel.czj.activity;

import android.view.View;

// 取消
class PopupCancelClickListener implements View.OnClickListener {
    final GoodsInfoActivity activity;

    PopupCancelClickListener(GoodsInfoActivity goodsInfoActivity) {
        activity = goodsInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
    }
}
