/*
 * Runs when the exit timer fires. It clears backPressed and sets exitTimerReady, both static on
 * HomepageActivity, so the next back press counts as a first press again.
 */
package com.ellavel.czj.activity;

import java.util.TimerTask;

// 第一次按返回键2秒后复位，再按返回键又需要按两次才退出
class HomepageExitResetTask extends TimerTask {
    HomepageExitResetTask(HomepageActivity homepageActivity) {
    }

    @Override
    public void run() {
        HomepageActivity.backPressed = false;
        HomepageActivity.exitTimerReady = true;
    }
}
