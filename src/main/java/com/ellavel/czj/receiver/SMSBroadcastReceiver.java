/*
 * Reads incoming SMS_RECEIVED broadcasts and hands each part's body and sender to one listener
 * shared by all receiver instances. A listener set on any instance therefore also serves the
 * instances the system creates.
 */
package com.ellavel.czj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @title: 车之健-短信接收器
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Static so that the receiver instance the system creates sees a listener set through another
	 * instance.
	 */
	private static SmsListener listener;
	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	@Override
	public void onReceive(Context context, Intent intent) {
		// 如果是收到短信 , 读取短信内容
		if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
			Object[] pdus = (Object[]) intent.getExtras().get("pdus");
			// A long SMS arrives as several PDUs, and each one reaches the listener as a separate
			// call.
			for (Object pdu : pdus) {
				SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdu);
				// 发送的手机号
				String sender = msg.getDisplayOriginatingAddress();
				// 短信内容
				String body = msg.getDisplayMessageBody();
				// 发送的时间
				long d = msg.getTimestampMillis();
				Date date = new Date(d);
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String inputDate = formatter.format(date);
				listener.onSmsReceived(body,sender);
			}
		}
	}
	// 设置短信监听器
	public void setOnReceivedMessageListener(SmsListener messageListener) {
		this.listener = messageListener;
	}
}
