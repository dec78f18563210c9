/*
 * Keeps a counter of the characters still allowed in the comment box up to date while the user
 * types.
 */
package com.ellavel.czj.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 显示评价还可输入的字数
class CommentTextWatcher implements TextWatcher {
    // 与评价输入框的maxLength一致
    private static final int MAX_LENGTH = 200;
    final SubmitCommentActivity activity;

    CommentTextWatcher(SubmitCommentActivity submitCommentActivity) {
        activity = submitCommentActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remaining is MAX_LENGTH minus the current length. For example, 150 typed characters
        // shows "50", and a full box shows "0".
        activity.wordCount.setText((MAX_LENGTH - s.length()) + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
