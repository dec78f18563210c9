/*
 * Click handler bound to one list position. It closes and forgets the activity's popup if one is
 * open, then asks MyAddrlistActivity.deleteAddr to remove the address at that position.
 */
package com.ellavel.czj.activity;

import android.view.View;

// 删除地址
class AddrDeleteClickListener implements View.OnClickListener {
    final MyAddrlistActivity activity;
    private final int position;

    AddrDeleteClickListener(MyAddrlistActivity myAddrlistActivity, int position) {
        activity = myAddrlistActivity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
        activity.deleteAddr(position);
    }
}
