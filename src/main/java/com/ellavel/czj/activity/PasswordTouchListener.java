package com.ellavel.czj.activity;

import android.view.MotionEvent;
import android.view.View;

// 触摸输入框时不让ScrollView拦截手势
class PasswordTouchListener implements View.OnTouchListener {
    final FindPassActivity activity;

    PasswordTouchListener(FindPassActivity findPassActivity) {
        activity = findPassActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
