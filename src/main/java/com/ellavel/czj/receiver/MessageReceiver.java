/*
 * Handles XGPush callbacks. Results of registration, unregistration and tag changes are only
 * logged. onTextMessage parses pass-through content into a MessageListBean and stores it in the
 * unread table. It then broadcasts MESSAGECHANGE and posts a status-bar notification whose tap
 * target depends on the message type. The notification shown and clicked callbacks do nothing.
 */
package com.ellavel.czj.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.ellavel.czj.R;
import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.activity.LQOcuAndRedlistActivity;
import com.ellavel.czj.activity.OrderInfoActivity;
import com.ellavel.czj.db.MessageListNoReadDao;
import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.utils.Utils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * @title: 车之健-腾讯消息推送接收器
 */
public class MessageReceiver extends XGPushBaseReceiver {
	public static final String LogTag = "MessageReceiver";

	private void logResult(Context context, String content) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
								 XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// In each result callback an errorCode of 0 is treated as success, and any other value is
		// logged as a failure code.
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			String token = message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		logResult(context, text);

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		System.out.println("=========XGPushBaseReceiver=====1111===" + text);
		Log.d(LogTag, text);
		logResult(context, text);

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		logResult(context, text);

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		logResult(context, text);

	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
										  XGPushShowedResult notifiShowedRlt) {
	}

	// 通知点击回调
	@Override
	public void onNotifactionClickedResult(Context context,
										   XGPushClickedResult message) {
	}

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// Any non-empty setpush preference turns handling off, so nothing is stored, broadcast or
		// shown.
		if(!"".equals(Utils.getpreference(context, "setpush"))){
			return;
		}
		System.out.println("========registerregister===cc=11===" + message.toString());
		String content = message.getContent().toString();
		try {
			// parseObject is fastjson's static method, reached through JSONArray because JSONArray
			// inherits it. It maps the content string onto MessageListBean.
			MessageListBean bean = JSONArray.parseObject(content, MessageListBean.class);
			// Messages whose runType is "0" are dropped before they are stored or shown.
			if("0".equals(bean.runType)){
				return;
			}
			// The current owner id is put on the bean before storage, which ties the unread record
			// to that owner.
			bean.chezhuid = Utils.getpreference(context, "chezhuid");
			NotificationManager manager = (NotificationManager)context.getSystemService
					(Context.NOTIFICATION_SERVICE);
			// 比较兼容Builder
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true);  
			builder.setTicker("有新消息啦");
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setContentText(bean.msg).setContentTitle("车之健")
			.setWhen(System.currentTimeMillis());
			// The millisecond clock cast to int is both the notification id and the PendingIntent
			// request code. Messages a millisecond or more apart get different ids, so each one
			// adds its own notification and intent rather than replacing the last.
			int id = (int) System.currentTimeMillis();
			
			MessageListNoReadDao noReadDao = new MessageListNoReadDao(context);
			// The row is inserted before the broadcast so that any receiver re-reading the unread
			// table sees the new message.
			noReadDao.insert(bean);
			context.sendBroadcast(new Intent("com.ellavel.czj.MESSAGECHANGE")); //发广播
			
			// Type 1 opens AllInfoAtWebviewActivity with type 3, and types 2 and 3 open
			// LQOcuAndRedlistActivity with type 1. Type 4 opens order details, carrying a
			// SumitOrderInfoBean that holds only orderNo. Any other type gets no content intent,
			// so tapping opens nothing.
			if(bean.type == 1){
				Intent intent = new Intent(context,AllInfoAtWebviewActivity.class);
				intent.putExtra("info", bean);
				intent.putExtra("type", 3);
				PendingIntent pIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(pIntent);
			}else if(bean.type == 2 || bean.type == 3){
				Intent intent = new Intent(context,LQOcuAndRedlistActivity.class);
				intent.putExtra("info", bean);
				intent.putExtra("type", 1);
				PendingIntent pIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(pIntent);
			}else if(bean.type == 4){
				Intent intent = new Intent(context,OrderInfoActivity.class);
				// SINGLE_TOP reuses an OrderInfoActivity already on top instead of stacking a
				// second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				SumitOrderInfoBean infoBean = new SumitOrderInfoBean();
				infoBean.orderNo =bean.orderNo;
				intent.putExtra("bean", infoBean);
				intent.putExtra("info", bean);
				intent.putExtra("type", 1);
				PendingIntent pIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(pIntent);
			}
			builder.setNumber(1);
			builder.setOngoing(false);
			Notification notification = builder.build();
			// 通过通知管理器来发起通知。如果id不同，则每次在状态栏增加一个提示
			manager.notify(id, notification);
		} catch (Exception e) {
			// Parse, storage or notification failures are only printed, so the message is lost.
			e.printStackTrace();
		}
	}

}
