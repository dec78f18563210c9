/*
 * Applies the load results posted to the fragment's handler. In msg.what 200 the obj is an
 * Object[] holding a success flag, an error text and the service list, and 500 marks a failed
 * request. msg.arg1 is 0 for the first load and 1 for a refresh.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.adapter.ServiceAdapter;
import com.ellavel.czj.entity.ServiceInfoBean;

import java.util.ArrayList;

class ServiceHandler extends Handler {
		final HomeServiceFragment fragment;

		ServiceHandler(HomeServiceFragment fragment) {
			this.fragment = fragment;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Refresh is stopped first so the pull header resets whatever the outcome.
			fragment.listView.stopRefresh();
			switch (msg.what) {
			case 200:
				Object[] objs = (Object[]) msg.obj;
				if ((Boolean) objs[0]) {
					ArrayList<ServiceInfoBean> list = (ArrayList<ServiceInfoBean>) objs[2];
					// An empty list or a null first element counts as no data. On a refresh the
					// existing grid is left untouched.
					if (list == null || list.size() <= 0 ||  list.get(0) == null) {
						if(msg.arg1 == 0){
							fragment.loadDataNodata(); //没有数据
						}
						return;
					}
					
					//加载数据成功
					fragment.loadDataSuccess();
					fragment.adapter = new ServiceAdapter(fragment.context,
							list, fragment);
					fragment.serviceGrid.setAdapter(fragment.adapter);
				} else {
					// The error text is objs[1]. The empty-string concatenation turns a null into
					// the text "null" instead of throwing.
					fragment.showToast("" + objs[1]);
					if (msg.arg1 == 0) {
						fragment.loadDataFail();
					}
				}
				break;
			case 500:
				if (msg.arg1 == 0) {
					fragment.loadDataFail(); //加载数据失败
				}
				break;
			}
		}
	}
