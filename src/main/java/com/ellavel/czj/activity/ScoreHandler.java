package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.ScoreGoodsBean;

import java.util.List;

// 积分礼品列表加载handler，arg1为页码，arg2为加载方式（0首次加载）
class ScoreHandler extends Handler {
    final MyScoreInfoActivity activity;

    ScoreHandler(MyScoreInfoActivity myScoreInfoActivity) {
        activity = myScoreInfoActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // 列表停止刷新
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    List<ScoreGoodsBean> list = (List<ScoreGoodsBean>) data[2];
                    // 第1页替换，之后的页追加
                    if (msg.arg1 == 1) {
                        activity.page = 1;
                        activity.goodsAdapter.getGoods().clear();
                    }
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        // 满一页（10条）说明可能还有下一页
                        if (list.size() == 10) {
                            activity.page = msg.arg1 + 1;
                            activity.listView.setPullLoadEnable(true);
                        } else {
                            activity.listView.setPullLoadEnable(false);
                        }
                        activity.goodsAdapter.addGoods(list);
                    } else {
                        activity.listView.setPullLoadEnable(false);
                    }
                    activity.goodsAdapter.notifyDataSetChanged();
                    // 已加载的礼品中积分够兑换的件数
                    int score = Integer.parseInt(activity.point);
                    int count = 0;
                    for (ScoreGoodsBean goods : activity.goodsAdapter.getGoods()) {
                        if (goods.points <= score) {
                            count++;
                        }
                    }
                    activity.exchangeableText.setText(count + "件");
                    // 积分和分类在列表头部，没有礼品时也显示内容
                    activity.loadDataSuccess();
                } else {
                    activity.showToast(data[1] + "");
                    if (msg.arg2 == 0) {
                        activity.loadDataFail();
                    }
                }
                break;
            case 500:
                if (msg.arg2 == 0) {
                    activity.loadDataFail();
                }
                break;
        }
    }
}
