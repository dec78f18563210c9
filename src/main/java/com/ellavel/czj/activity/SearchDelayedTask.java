/*
 * Runs on a Timer thread once the search page has opened and shows the soft keyboard for
 * searchEdit.
 */
package com.ellavel.czj.activity;

import com.ellavel.czj.utils.CommonUtils;

import java.util.TimerTask;

// 页面打开后延时弹出输入法（Timer线程，切回UI线程执行）
class SearchDelayedTask extends TimerTask {
    final SearchActivity activity;

    SearchDelayedTask(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void run() {
        // View.post queues the work on the UI thread, because a Timer thread must not touch views
        // directly.
        activity.searchEdit.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSoftInputShown(activity.searchEdit, true);
            }
        });
    }
}
