package com.ellavel.czj.activity;

import java.util.TimerTask;

// 第一次按返回键2秒后复位
class MainExitResetTask extends TimerTask {
    MainExitResetTask(MainActivity mainActivity) {
    }

    @Override
    public void run() {
        MainActivity.backPressed = false;
    }
}
