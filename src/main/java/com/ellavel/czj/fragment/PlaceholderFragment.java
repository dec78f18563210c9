/*
 * Inflates page_service and binds only the base title bar through initData, so the load state
 * methods cannot be used here; onClick adds nothing beyond the base.
 */
package com.ellavel.czj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellavel.czj.R;

public class PlaceholderFragment extends BaseFragment {

	private View rootView = null;// 当前视图

	@Override
	public void initData(View rootView) {
		super.initData(rootView);
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.page_service, null);
		// Reassigning the parameter has no effect after inflation; initData runs on the already
		// inflated view.
		inflater = LayoutInflater.from(context);
		initData(rootView);// 初始化界面
		return rootView;
	}
}
