package com.ellavel.czj.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 密码输入变化时更新提交按钮状态
class PasswordTextWatcher implements TextWatcher {
    final FindPassActivity findPassActivity;
    final LoginActivity loginActivity;

    PasswordTextWatcher(FindPassActivity activity) {
        findPassActivity = activity;
        loginActivity = null;
    }

    PasswordTextWatcher(LoginActivity activity) {
        findPassActivity = null;
        loginActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (findPassActivity != null) {
            findPassActivity.updateSubmitState();
        } else {
            loginActivity.updateLoginButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
