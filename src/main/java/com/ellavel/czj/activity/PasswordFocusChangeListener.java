package com.ellavel.czj.activity;

import android.view.View;

// 密码输入框获得焦点时下划线变深
class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    private final View line;

    PasswordFocusChangeListener(FindPassActivity findPassActivity) {
        line = findPassActivity.passwordLine;
    }

    PasswordFocusChangeListener(LoginActivity loginActivity) {
        line = loginActivity.passwordDivider;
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
