/*
 * Confirms clearing the message list. It closes the confirmation popup if one is open, then asks
 * the activity to clear its messages.
 */
package com.ellavel.czj.activity;

import android.view.View;

// 确认清空消息
class ClearMessagesListener implements View.OnClickListener {
    final MyMessagelistActivity activity;

    ClearMessagesListener(MyMessagelistActivity myMessagelistActivity) {
        activity = myMessagelistActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            // popupWindow is nulled after dismissing, so the activity can tell that no popup is
            // showing.
            activity.popupWindow = null;
        }
        activity.clearMessages();
    }
}
