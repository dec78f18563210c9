/*
 * Shows the user's message centre: on load, stored unread messages are moved into the read store
 * and listed ahead of the read ones. Loading runs a task on a new thread, and its handler reports
 * back to the base class's load callbacks. Tapping a row opens a screen chosen by the message type
 * and marks the row read in memory. The right title button asks for confirmation in a popup before
 * clearing every stored message for the current user.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.MessageAdapter;
import com.ellavel.czj.db.MessageListDao;
import com.ellavel.czj.db.MessageListNoReadDao;
import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyMessagelistActivity extends BaseFragmentActivity implements
		XListViewRefreshListener {

	XListView listView = null;
	List<MessageListBean> messageList = new ArrayList<MessageListBean>();
	private MessageAdapter messageAdapter = null;
	/**
	 * Message stores; both are created in onCreate, before any load can start.
	 */
	private MessageListDao readMessageStore = null;
	private MessageListNoReadDao unreadMessageStore = null;
	PopupWindow popupWindow = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new MessageListLoadHandler(this);

	// 加载消息列表
	private void loadMessages() {
		MessageListFetchTask task = new MessageListFetchTask(this);
		new Thread(task).start();
	}

	// 合并本地消息列表
	final void mergeLocalMessages() {
		// Both lists are fetched before any writes. The messages moved below do not show up again
		// among the read ones, so each one is listed once.
		List<MessageListBean> unreads = unreadMessageStore
				.queryByChezhuid(Utils.getpreference(context,
						"chezhuid"));
		List<MessageListBean> reads = readMessageStore
				.queryByChezhuid(Utils.getpreference(context,
						"chezhuid"));
		// Unread messages go first, so they sit above the read ones. With 2 unread and 3 read, the
		// list gets 5 entries in that order.
		for (int i = 0; i < unreads.size(); i++) {
			messageList.add(unreads.get(i));
		}
		// 未读消息写入已读表
		for (int j = unreads.size() - 1; j >= 0; j--) {
			readMessageStore.insert(unreads.get(j));
		}

		for (int k = 0; k < reads.size(); k++) {
			messageList.add(reads.get(k));
		}
		// 清除未读表中的数据
		unreadMessageStore.deleteByChezhuid(Utils.getpreference(context,
				"chezhuid"));
		if (unreads.size() > 0) {
			sendBroadcast(new Intent("com.ellavel.czj.MESSAGECHANGE"));
		}

	}

	// 清空本地消息
	final void clearMessages() {
		// Only the read store is cleared here, which holds everything once mergeLocalMessages has
		// run. Any exception is ignored, and then the success toast is skipped.
		try {
			readMessageStore.deleteByChezhuid(Utils.getpreference(context,
					"chezhuid"));
			messageAdapter.getMessages().clear();
			messageAdapter.notifyDataSetChanged();
			showToast("操作成功");
		} catch (Exception e) {
		}
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("消息中心");
		setLeftView(R.drawable.me_back, false);
		setRightView(R.string.clear_all, true);
		listView = (XListView) findViewById(R.id.votelistview);
		listView.setPullLoadEnable(false);
		// Both pull gestures are off, so the list is loaded only once, by readDataFromService.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		readDataFromService();
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		messageAdapter = new MessageAdapter(context, messageList, this);
		listView.setAdapter(messageAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightView:
			// With nothing listed there is nothing to clear, so no confirmation popup is shown.
			if (messageList.size() == 0) {
				showToast("没有数据");
				return;
			}
			showPopupWindow(v);
			break;
		case R.id.linearlayout:
			// The row's Integer tag is its index into the adapter's list. Types 1–4 open a screen,
			// and any other type is only marked read.
			int i = (Integer) v.getTag();
			if (messageAdapter.getMessages().get(i).type == 1) {
				Intent intent = new Intent(context,
						AllInfoAtWebviewActivity.class);
				intent.putExtra("info", messageAdapter.getMessages().get(i));
				intent.putExtra("type", 4);
				startActivity(intent);
			} else if (messageAdapter.getMessages().get(i).type == 3
					|| messageAdapter.getMessages().get(i).type == 2) {
				Intent intent = new Intent(context,
						LQOcuAndRedlistActivity.class);
				intent.putExtra("info", messageAdapter.getMessages().get(i));
				startActivity(intent);
			} else if (messageAdapter.getMessages().get(i).type == 4) {
				Intent intent = new Intent(context, OrderInfoActivity.class);
				// The order screen gets a new bean holding only the order number, plus the message
				// itself.
				SumitOrderInfoBean bean = new SumitOrderInfoBean();
				bean.orderNo = messageAdapter.getMessages().get(i).orderNo;
				intent.putExtra("bean", bean);
				intent.putExtra("info", messageAdapter.getMessages().get(i));
				startActivity(intent);
			}
			// Only the item in memory changes; no store is written here.
			messageAdapter.getMessages().get(i).isread = true;// 已读状态的改变。
			messageAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messagelist);
		readMessageStore = new MessageListDao(context);
		unreadMessageStore = new MessageListNoReadDao(context);
		initDataShowlayout();
	}

	@Override
	public void onRefresh() {
		loadMessages();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadMessages();
	}

	// 显示浮窗
	public void showPopupWindow(View view) {

		// Reuses the car menu layout; the title is replaced and the delete action is bound to
		// clearing all messages.
		View popView = LayoutInflater.from(context).inflate(
				R.layout.popup_carmenu, null); // 引入窗口配置文件
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出效果
		popupWindow.setAnimationStyle(R.style.Animation);
		TextView title = (TextView) popView.findViewById(R.id.car_name);
		title.setText("确定清空所有消息数据");
		TextView deleteText = (TextView) popView.findViewById(R.id.car_delete);
		TextView cancelText = (TextView) popView.findViewById(R.id.car_cancel);
		deleteText.setOnClickListener(new ClearMessagesListener(this));
		cancelText.setOnClickListener(new CancelClearListener(this));

		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0); // 在屏幕中央显示
	}

}
