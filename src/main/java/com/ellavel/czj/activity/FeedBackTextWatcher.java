/*
 * Shows how many characters the feedback box holds after each change.
 */
package com.ellavel.czj.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 显示已输入的字数
class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter is the full current length, not the change. For example, deleting one of 10
        // characters shows "9".
        activity.countText.setText(s.length() + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
