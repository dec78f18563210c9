/*
 * Opens the detail page of the tapped gift and waits for its result.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 打开礼品详情，兑换成功后返回1005
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final MyScoreInfoActivity activity;

    GoodsItemClickListener(MyScoreInfoActivity myScoreInfoActivity) {
        activity = myScoreInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, GoodsInfoActivity.class);
        // The gift at position in goodsAdapter's list is passed as the "info" extra.
        intent.putExtra("info", activity.goodsAdapter.getGoods().get(position));
        // Request code 1005 lets the result be matched on return. GoodsInfoHandler sets result
        // 1005 after a successful exchange.
        activity.startActivityForResult(intent, 1005);
    }
}
