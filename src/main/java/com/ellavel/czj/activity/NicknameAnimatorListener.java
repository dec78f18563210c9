package com.ellavel.czj.activity;

import android.view.View;

import com.ellavel.czj.utils.CommonUtils;
import com.nineoldandroids.animation.Animator;

// 昵称展开动画结束后显示输入框并弹出输入法
class NicknameAnimatorListener implements Animator.AnimatorListener {
    final EditUserinfoActivity activity;
    private final boolean isExpand;

    NicknameAnimatorListener(EditUserinfoActivity editUserinfoActivity, boolean expand) {
        activity = editUserinfoActivity;
        isExpand = expand;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (isExpand) {
            activity.nicknameLayout.setVisibility(View.GONE);
            activity.nicknameEdit.setVisibility(View.VISIBLE);
            activity.nicknameEdit.requestFocus();
            CommonUtils.setSoftInputShown(activity.nicknameEdit, true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
