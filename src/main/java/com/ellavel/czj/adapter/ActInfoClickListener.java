/*
 * Opens the web-view info screen for one activity-info item. Each click starts that screen from
 * the adapter's context, passing the bean as extra "info" and the integer 5 as extra "type".
 */
package com.ellavel.czj.adapter;

import android.content.Intent;
import android.view.View;

import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.entity.ActInfoBean;

class ActInfoClickListener implements View.OnClickListener{
	
	final ActInfoAdapter adapter;
	private final ActInfoBean info;

	ActInfoClickListener(ActInfoAdapter adapter, ActInfoBean info){
		this.adapter=adapter;
		this.info=info;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, AllInfoAtWebviewActivity.class);
		i.putExtra("info", info);
		i.putExtra("type", 5);
		adapter.context.startActivity(i);
	}

}
