/*
 * Darkens the code field's underline while the field has focus and lightens it again when focus
 * leaves.
 */
package com.ellavel.czj.activity;

import android.view.View;

// 验证码输入框获得焦点时下划线变深
class CodeFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * The underline view is read once, at construction, so codeLine must be set before this
     * listener is created.
     */
    private final View line;

    CodeFocusChangeListener(FindPassActivity findPassActivity) {
        line = findPassActivity.codeLine;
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
