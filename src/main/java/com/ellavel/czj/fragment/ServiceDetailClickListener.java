/*
 * Opens the web detail screen for the shop at the bound position, passing type 1 and the shop bean
 * as a Serializable extra. The cast requires the bean's runtime class to implement Serializable;
 * otherwise it throws ClassCastException when the view is clicked.
 */
package com.ellavel.czj.fragment;

import android.content.Intent;
import android.view.View;

import com.ellavel.czj.activity.AllInfoAtWebviewActivity;

import java.io.Serializable;

class ServiceDetailClickListener implements View.OnClickListener {
	final ServiceMapFragment fragment;
	private final int position;
	
	ServiceDetailClickListener(ServiceMapFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Intent in = new Intent(fragment.context, AllInfoAtWebviewActivity.class);
		in.putExtra("type", 1);
		in.putExtra("info", (Serializable) fragment.shops.get(position));
		fragment.startActivity(in);
	}

}
