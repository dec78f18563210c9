package com.ellavel.czj.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 昵称输入框与昵称显示保持一致
class NicknameTextWatcher implements TextWatcher {
    final EditUserinfoActivity activity;

    NicknameTextWatcher(EditUserinfoActivity editUserinfoActivity) {
        activity = editUserinfoActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.nickname = s.toString().trim();
        if (activity.nickname.length() == 0) {
            activity.nicknameText.setTextColor(activity.defaultTextColor);
            activity.nicknameText.setText("请输入昵称");
        } else {
            activity.nicknameText.setTextColor(activity.nameTextColor);
            activity.nicknameText.setText(activity.nickname);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
