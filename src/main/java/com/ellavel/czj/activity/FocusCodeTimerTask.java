/*
 * Focuses the phone field and shows the soft keyboard some time after the screen opens. It serves
 * FindPassActivity and RegisterActivity.
 */
package com.ellavel.czj.activity;

import android.widget.EditText;

import com.ellavel.czj.utils.CommonUtils;

import java.util.TimerTask;

// 页面打开后延时弹出输入法（Timer线程，切回UI线程执行）
class FocusCodeTimerTask extends TimerTask {
    private final EditText edit;

    FocusCodeTimerTask(FindPassActivity findPassActivity) {
        // phoneEdit must be set before the task is built, because only that reference is kept.
        edit = findPassActivity.phoneEdit;
    }

    FocusCodeTimerTask(RegisterActivity registerActivity) {
        edit = registerActivity.phoneEdit;
    }

    @Override
    public void run() {
        // The Timer calls run on its own thread, so the view work is posted to the UI thread,
        // where views may be touched.
        edit.post(new Runnable() {
            @Override
            public void run() {
                edit.requestFocus();
                CommonUtils.setSoftInputShown(edit, true);
            }
        });
    }
}
