/*
 * Re-runs the owning screen's submit-state check on every text change. One class serves both
 * FindPassActivity and InputCodeActivity.
 */
package com.ellavel.czj.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 验证码/优惠码输入变化时更新提交按钮状态
class CodeTextWatcher implements TextWatcher {
    /**
     * Each constructor sets exactly one of the two activity fields and leaves the other null.
     */
    final FindPassActivity findPassActivity;
    final InputCodeActivity inputCodeActivity;

    CodeTextWatcher(FindPassActivity activity) {
        findPassActivity = activity;
        inputCodeActivity = null;
    }

    CodeTextWatcher(InputCodeActivity activity) {
        findPassActivity = null;
        inputCodeActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The non-null field picks the screen, so a watcher always updates the activity it was
        // built for.
        if (findPassActivity != null) {
            findPassActivity.updateSubmitState();
        } else {
            inputCodeActivity.updateSubmitState();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
