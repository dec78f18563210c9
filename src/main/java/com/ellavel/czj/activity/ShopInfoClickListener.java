/*
 * Opens AllInfoAtWebviewActivity for the shop at index, passing type 1 and the ShoplistBean itself
 * as the "info" extra. index must still be valid in activity.shops at the moment of the click.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;

// 打开门店详情
class ShopInfoClickListener implements View.OnClickListener {
    final StoreMaplistActivity activity;
    private final int index;

    ShopInfoClickListener(StoreMaplistActivity storeMaplistActivity, int index) {
        activity = storeMaplistActivity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, AllInfoAtWebviewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("info", activity.shops.get(index));
        activity.startActivity(intent);
    }
}
