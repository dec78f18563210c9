/*
 * Reloads the address list of MyAddrlistActivity through readDataFromService on any broadcast it
 * receives; the intent's contents are not read.
 */
package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 地址有增改时刷新列表
class AddrChangeReceiver extends BroadcastReceiver {
    final MyAddrlistActivity activity;

    AddrChangeReceiver(MyAddrlistActivity myAddrlistActivity) {
        activity = myAddrlistActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.readDataFromService();
    }
}
