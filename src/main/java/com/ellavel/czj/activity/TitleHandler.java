/*
 * A Handler built with the no-arg constructor, so it is bound to the Looper of the thread that
 * creates it. Worker threads change AllInfoAtWebviewActivity's title by sending a Message whose
 * obj is the text.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

	class TitleHandler extends Handler {

		final AllInfoAtWebviewActivity activity;
		
		TitleHandler(AllInfoAtWebviewActivity activity) {
			super();
			this.activity = activity;
		}

		/* (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			// Sets the activity title; a null obj becomes the text "null".
			activity.setTitleText(msg.obj+"");
		}
		
	}
