/*
 * Any message, whatever its what value, makes the activity re-run onQueryChanged with an empty
 * query, which the activity treats as a request to show the search history.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 重新显示搜索历史（空查询即显示历史）
class SearchHistoryHandler extends Handler {
    final SearchActivity activity;

    SearchHistoryHandler(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onQueryChanged("");
    }
}
