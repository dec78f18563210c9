package com.ellavel.czj.activity;

import android.view.View;

// 手机号输入框获得焦点时下划线变深
class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    private final View line;

    PhoneFocusChangeListener(FindPassActivity findPassActivity) {
        line = findPassActivity.phoneLine;
    }

    PhoneFocusChangeListener(LoginActivity loginActivity) {
        line = loginActivity.phoneDivider;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            line.setBackgroundColor(0xff333333);
        } else {
            line.setBackgroundColor(0xffcccccc);
        }
    }
}
