package com.ellavel.czj.activity;

import java.util.TimerTask;

// 第一次按返回键2秒后复位
class ExitTimerTask2 extends TimerTask {
    final MainActivity activity;

    ExitTimerTask2(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.backPressed = false;
    }
}
