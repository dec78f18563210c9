package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

	class ToastHandler extends Handler {

		final AllInfoAtWebviewActivity activity;
		
		ToastHandler(AllInfoAtWebviewActivity activity) {
			super();
			this.activity = activity;
		}

		/* (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			// Sets the activity title, not a toast; a null obj becomes the text "null".
			activity.setTitleText(msg.obj+"");
		}
		
	}
