/*
 * Sends the same request as SearchSuggestTask but for a submitted search. The reply, or status 500
 * when JsonUtils.search throws, goes to activity.searchHandler, which closes the progress dialog.
 */
package com.ellavel.czj.activity;

import android.os.Bundle;
import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 搜索的线程，关键字放在消息的"keyword"中用于结果高亮
class SearchTask implements Runnable {
    final SearchActivity activity;
    private final String query;

    SearchTask(SearchActivity searchActivity, String query) {
        activity = searchActivity;
        this.query = query;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", query);
        msg.setData(bundle);
        try {
            // Any exception, including one raised while parsing, is reported only as status 500,
            // without its cause.
            Object[] data = JsonUtils.search(query, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.searchHandler.sendMessage(msg);
    }
}
