/*
 * Receives the reply of a full search from SearchTask on the UI thread, closes the progress
 * dialog, and then either fills resultList with a new SearchAdapter or shows a toast. The message
 * carries a status in what (200 for a returned reply, 500 for a failed request), the server's
 * Object[] reply in obj, and the query under "keyword" for highlighting.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.czj.adapter.SearchAdapter;
import com.ellavel.czj.entity.SearchListBean;

import java.util.List;

// 搜索结果handler
class SearchResultHandler extends Handler {
    final SearchActivity activity;

    SearchResultHandler(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        // Any code other than 200 or 500 only closes the dialog.
        switch (msg.what) {
            case 200:
                // The reply array holds a success flag at index 0, a message text at 1 and the
                // result list at 2.
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    List<SearchListBean> list = (List<SearchListBean>) data[2];
                    // An empty list or a null first entry counts as no results, and the previous
                    // adapter stays in place.
                    if (list == null || list.size() <= 0 || list.get(0) == null) {
                        activity.showToast("没有搜索到相关结果");
                        return;
                    }
                    activity.adapter = new SearchAdapter(activity.context, list, msg.getData().getString("keyword"), activity);
                    activity.resultList.setAdapter(activity.adapter);
                    activity.resultList.setVisibility(View.VISIBLE);
                } else {
                    activity.showToast(data[1] + "");
                }
                break;
            case 500:
                activity.showToast("网络错误，请稍后再试");
                break;
        }
    }
}
