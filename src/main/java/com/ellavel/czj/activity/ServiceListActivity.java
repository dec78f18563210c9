/*
 * Hosts a service list and a nearby-stores map in one container and switches between them with the
 * title bar's right button. Each fragment is created the first time it is needed and after that is
 * only hidden or shown, so it keeps its state across switches. The service info and the list
 * passed as serializable intent extras are kept in public fields.
 */
package com.ellavel.czj.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.fragment.ServiceMapFragment;
import com.ellavel.czj.fragment.ServicelistFragment;

import java.util.ArrayList;

public class ServiceListActivity extends BaseFragmentActivity{

	private FragmentTransaction transaction;
	private ServicelistFragment listFragment = null;
	private ServiceMapFragment mapFragment = null;
	private int currentTab = 0;
	
	private boolean showingList = true;
	
	public ServiceInfoBean sinfo = null;
	public ArrayList<ServiceInfoBean> slist = null;

	/**
	 * Hides every fragment that exists, then adds or shows the chosen one, all in one transaction;
	 * a position other than 0 or 1 leaves both hidden.
	 */
	private void switchTab(int position) {
		currentTab = position;
		transaction = getSupportFragmentManager().beginTransaction();
		if (listFragment != null) {
			transaction.hide(listFragment);
		}
		if (mapFragment != null) {
			transaction.hide(mapFragment);
		}
		switch (position) {
		case 0:
			if (listFragment == null) {
				listFragment = new ServicelistFragment();
				transaction.add(R.id.content, listFragment);
			} else {
				transaction.show(listFragment);
			}
			break;
		case 1:
			if (mapFragment == null) {
				mapFragment = new ServiceMapFragment();
				transaction.add(R.id.content, mapFragment);
			} else {
				transaction.show(mapFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}

	public void init() {
		initData();
		setLeftView(R.drawable.back, false);
		setRightView(R.drawable.nearbtn, false);
		setTitleText("服务列表");
		switchTab(0);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightView: {
			// showingList records which view is up, so the tab, icon and title flip together on
			// each tap.
			if(showingList){
				switchTab(1);
				showingList = false;
				setRightView(R.drawable.listbtn, false);
				setTitleText("附近门店");
			}else{
				switchTab(0);
				showingList = true;
				setTitleText("服务列表");
				setRightView(R.drawable.nearbtn, false);
			}
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicelistactivity);
		sinfo = (ServiceInfoBean) getIntent().getSerializableExtra("serviceinfo");
		// Unchecked cast; the field is null if the extra is absent.
		slist = (ArrayList<ServiceInfoBean>) getIntent().getSerializableExtra("servicelist");
		init();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// On back, tab 0 with the list's search panel visible closes that panel first; otherwise
		// the activity finishes. The method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(currentTab==0&&listFragment.searchLayout.isShown()){
				listFragment.invisibileSearchlayout();
			}else{
				finish();
			}
		}
		return false;
	}

}
