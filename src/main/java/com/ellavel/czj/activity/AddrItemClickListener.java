/*
 * Item-click listener for the address list that keeps a reference to MyAddrlistActivity; its click
 * callback takes no action.
 */
package com.ellavel.czj.activity;

import android.view.View;
import android.widget.AdapterView;

class AddrItemClickListener implements AdapterView.OnItemClickListener {
    final MyAddrlistActivity activity;

    AddrItemClickListener(MyAddrlistActivity myAddrlistActivity) {
        activity = myAddrlistActivity;
    }

    // 列表item监听
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }
}
