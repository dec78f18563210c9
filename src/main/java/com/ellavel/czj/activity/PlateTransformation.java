package com.ellavel.czj.activity;

import android.text.method.ReplacementTransformationMethod;

// 车牌号输入框：小写字母显示为大写
class PlateTransformation extends ReplacementTransformationMethod {
    final AddCarActivity activity;

    PlateTransformation(AddCarActivity addCarActivity) {
        activity = addCarActivity;
    }

    @Override
    protected char[] getOriginal() {
        return "abcdefghijklmnopqrstuvwxyz".toCharArray();
    }

    @Override
    protected char[] getReplacement() {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    }
}
