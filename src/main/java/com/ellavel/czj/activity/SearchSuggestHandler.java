/*
 * Shows type-ahead suggestions from SearchSuggestTask in resultList, using the same reply layout
 * as a full search. Replies that arrive after the activity has switched to historyMode are
 * dropped, so a slow request cannot overwrite the history list.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.czj.adapter.SearchAdapter;
import com.ellavel.czj.entity.SearchListBean;

import java.util.ArrayList;
import java.util.List;

// 联想结果handler：显示历史记录时（historyMode）不再显示联想结果
class SearchSuggestHandler extends Handler {
    final SearchActivity activity;

    SearchSuggestHandler(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);
        // A failed request (500) is ignored; only the spinner is hidden.
        if (activity.historyMode || msg.what != 200) {
            return;
        }
        activity.clearButton.setVisibility(View.VISIBLE);
        Object[] data = (Object[]) msg.obj;
        List<SearchListBean> list = (List<SearchListBean>) data[2];
        // A failed or empty reply still installs an adapter over an empty list, which clears
        // suggestions left from an earlier keystroke.
        if (!(Boolean) data[0] || list == null || list.size() <= 0 || list.get(0) == null) {
            list = new ArrayList<SearchListBean>();
        }
        activity.adapter = new SearchAdapter(activity.context, list, msg.getData().getString("keyword"), activity);
        activity.resultList.setAdapter(activity.adapter);
    }
}
