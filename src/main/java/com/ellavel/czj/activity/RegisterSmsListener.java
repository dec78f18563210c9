package com.ellavel.czj.activity;

import com.ellavel.czj.receiver.SmsListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 收到短信后取出其中的6位验证码填入验证码输入框
class RegisterSmsListener implements SmsListener {
    final RegisterActivity activity;

    RegisterSmsListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onSmsReceived(String message, String mobile) {
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(message);
        if (matcher.find()) {
            activity.codeEdit.setText(matcher.group());
        }
    }
}
