package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CarItemPickListener implements AdapterView.OnItemClickListener {
    final MyCarlistActivity activity;

    CarItemPickListener(MyCarlistActivity myCarlistActivity) {
        activity = myCarlistActivity;
    }

    //车辆Item点击事件
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        //如果是从选择车辆想进来
        if ("2".equals(activity.type)) {
            Intent i = new Intent();
            i.putExtra("bean", (Serializable) activity.carAdapter.getAll().get(arg2-1));
            activity.setResult(1009, i);
            activity.finish();
        }
    }

}
