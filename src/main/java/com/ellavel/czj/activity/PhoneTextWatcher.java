package com.ellavel.czj.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 手机号输入变化：有内容时显示清除按钮，并更新提交按钮状态
class PhoneTextWatcher implements TextWatcher {
    final FindPassActivity findPassActivity;
    final LoginActivity loginActivity;

    PhoneTextWatcher(FindPassActivity activity) {
        findPassActivity = activity;
        loginActivity = null;
    }

    PhoneTextWatcher(LoginActivity activity) {
        findPassActivity = null;
        loginActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int visibility = s.length() > 0 ? View.VISIBLE : View.GONE;
        if (findPassActivity != null) {
            findPassActivity.clearPhoneButton.setVisibility(visibility);
            findPassActivity.updateSubmitState();
        } else {
            loginActivity.clearPhoneButton.setVisibility(visibility);
            loginActivity.updateLoginButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
