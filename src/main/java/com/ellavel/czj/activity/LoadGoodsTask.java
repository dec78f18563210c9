package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载积分礼品列表的线程
class LoadGoodsTask implements Runnable {
    final MyScoreInfoActivity activity;
    private final int pageNo;
    private final int loadType;

    LoadGoodsTask(MyScoreInfoActivity myScoreInfoActivity, int pageNo, int loadType) {
        activity = myScoreInfoActivity;
        this.pageNo = pageNo;
        this.loadType = loadType;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.arg1 = pageNo;
        msg.arg2 = loadType;
        try {
            Object[] data = JsonUtils.getGoodsList(activity.point, activity.selectedCondition.type, pageNo, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
