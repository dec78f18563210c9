/*
 * Ends the list refresh and chooses the message screen's state. With code 200, an empty
 * messageList shows the no-data view and any other list shows the content; code 500 shows the
 * failure view. The list is read from activity.messageList, not from the message.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 列表加载handler
class MessageListLoadHandler extends Handler {
    final MyMessagelistActivity activity;

    MessageListLoadHandler(MyMessagelistActivity myMessagelistActivity) {
        activity = myMessagelistActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 列表停止刷新
        activity.listView.stopRefresh();
        switch (msg.what) {
            case 200:
                if (activity.messageList.size() == 0) {
                    activity.loadDataNodata();
                    return;
                }
                activity.loadDataSuccess();
                break;
            case 500:
                activity.loadDataFail();
                break;

        }

    }
}
