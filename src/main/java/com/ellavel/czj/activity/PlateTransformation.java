package com.ellavel.czj.activity;

import android.text.method.ReplacementTransformationMethod;

// 车牌号输入框：小写字母显示为大写
class PlateTransformation extends ReplacementTransformationMethod {
    PlateTransformation(AddCarActivity addCarActivity) {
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
