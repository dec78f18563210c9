/*
 * Keeps the address field's clear button in step with its content: visible while there is any
 * text, gone when the field is empty.
 */
package com.ellavel.czj.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 详细地址有内容时显示清除按钮
class AddressTextWatcher implements TextWatcher {
    final AddAddressActivity activity;

    AddressTextWatcher(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, so deleting the last character hides the button at once; the
        // before and after callbacks do nothing.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
