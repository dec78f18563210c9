package com.ellavel.czj.activity;

import java.util.TimerTask;

// 第一次按返回键2秒后复位
class ExitTimerTask2 extends TimerTask {
    ExitTimerTask2(MainActivity mainActivity) {
    }

    @Override
    public void run() {
        MainActivity.backPressed = false;
    }
}
