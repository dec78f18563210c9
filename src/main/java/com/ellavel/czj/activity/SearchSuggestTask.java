/*
 * Runs one suggestion query off the UI thread. It calls JsonUtils.search with the typed text and
 * hands the reply to activity.suggestHandler, with what set to 200 when a reply comes back or 500
 * on any exception.
 */
package com.ellavel.czj.activity;

import android.os.Bundle;
import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 输入时联想搜索的线程，关键字放在消息的"keyword"中用于结果高亮
class SearchSuggestTask implements Runnable {
    final SearchActivity activity;
    private final String input;

    SearchSuggestTask(SearchActivity searchActivity, String input) {
        activity = searchActivity;
        this.input = input;
    }

    @Override
    public void run() {
        // The keyword is stored before the request, so it reaches the handler on both success and
        // failure.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", input);
        msg.setData(bundle);
        try {
            Object[] data = JsonUtils.search(input, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.suggestHandler.sendMessage(msg);
    }
}
