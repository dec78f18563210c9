/*
 * Shows the user's addresses in a pull-to-refresh list. Fetching, deleting and setting a default
 * address each run a task on a new thread, with separate handler objects built against this
 * activity. A broadcast with action com.ellavel.czj.ADDRLISTCHANGE is received while the screen
 * lives. The "type" extra decides what a row tap does. With 1 the activity picks: it returns the
 * address with result code 1005 and finishes. Any other value opens AddAddressActivity to edit the
 * address. The base class's load callbacks build the adapter when data arrives.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.AddrListAdapter;
import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class MyAddrlistActivity extends BaseFragmentActivity implements XListViewRefreshListener{

	XListView listView = null;
	List<AddrinfoBean> addrList = new ArrayList<AddrinfoBean>();
	private LinearLayout addAddrLayout = null;
	
	AddrListAdapter adapter = null;
	PopupWindow popupWindow = null;
	/**
	 * Read from the launching intent's "type" extra, defaulting to 0; only the value 1 switches to
	 * pick mode.
	 */
	private int pickType = 0;
	
	BroadcastReceiver addrChangeReceiver = new AddrChangeReceiver(this);
	
	@SuppressLint("HandlerLeak")
	Handler loadHandler = new AddrListLoadHandler(this);
	@SuppressLint("HandlerLeak")
	Handler deleteHandler = new AddrDeleteHandler(this);
	@SuppressLint("HandlerLeak")
	Handler operateHandler = new AddrSetDefaultHandler(this);
	
	private void registerAddrChangeReceiver(){ 
        IntentFilter filter = new IntentFilter(); 
        filter.addAction("com.ellavel.czj.ADDRLISTCHANGE");
        registerReceiver(addrChangeReceiver, filter);
    } 
	
	/**
	 * Passes 0 for the first load and 1 for a pull-to-refresh to the fetch task.
	 */
	private void loadAddrList(int from){
		new Thread(new AddrListFetchTask(this, from)).start();
	}
	
	void deleteAddr(int position){
		showProgressDialog("正在删除...");
		new Thread(new DelAddrTask(this,position)).start();
	}
	
	private void performOperation(int position){
		showProgressDialog("正在进行操作...");
		new Thread(new SetDefaultAddrTask(this, position)).start();
	}
	
	/**
	 * Builds a new full-screen, focusable confirmation popup each call and keeps it in
	 * popupWindow, replacing the previous one.
	 */
	public void showDeletePopup(View v,int position){
		View view = LayoutInflater.from(context).inflate(R.layout.popup_discover_phone, null);  
        popupWindow =new PopupWindow(view,
	               ViewGroup.LayoutParams.MATCH_PARENT,
	               ViewGroup.LayoutParams.MATCH_PARENT,true);
	  // A non-null background lets the popup react to outside touches and the back key on older
	  // platform versions.
	  popupWindow.setBackgroundDrawable(new BitmapDrawable());  
      
        LinearLayout layout =  (LinearLayout) view.findViewById(R.id.popup_layout);
        AnimatorSet anSet = new AnimatorSet();
        // The panel rises from 300 px below its place over 500 ms and fades in over 750 ms, so the
        // fade ends after the slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", 300, 0).setDuration(500); 
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout, "alpha", 0f,1f).setDuration(750); 
        anSet.playTogether(animator,animator2);
        anSet.start();
        
        TextView titleView = (TextView) view.findViewById(R.id.title_tv);
        titleView.setText("确定删除该地址");
        TextView confirm_btn = (TextView) view.findViewById(R.id.confirm_btn);
        // The row position travels inside the listener; the delete starts only when confirm is
        // tapped.
        confirm_btn.setOnClickListener(new AddrDeleteClickListener(MyAddrlistActivity.this,position));
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new DismissDialogClickListener(MyAddrlistActivity.this));
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("我的地址");
		setLeftView(R.drawable.ic_cross_top_left_normal, false);
		listView = (XListView) findViewById(R.id.addr_list_view);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AddrItemClickListener(this));

		addAddrLayout = (LinearLayout) findViewById(R.id.add_addrlist_layout);
		addAddrLayout.setOnClickListener(this);
		//放注册广播的代码
		registerAddrChangeReceiver();
		readDataFromService();
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataNodata() {
		super.loadDataNodata();
		statusText.setText("木有地址,快去添加吧O(∩_∩)O~~");
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		// A new adapter over addrList is set on each successful load, so clicks index into the
		// latest data.
		adapter = new AddrListAdapter(context,addrList,MyAddrlistActivity.this,pickType);
		listView.setAdapter(adapter);
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		super.onClick(v);
		switch(v.getId()){
		case R.id.add_addrlist_layout:
			startActivity(new Intent(context, AddAddressActivity.class));
			break;
		case R.id.linearlayout:
			// The clicked view's tag must be an Integer row position; any other tag fails the
			// cast.
			int position = (Integer) v.getTag();
			if(pickType == 1){
				intent = new Intent();
				intent.putExtra("info", adapter.getAll().get(position));
				// Result code 1005 carries the chosen address back under the "info" extra.
				setResult(1005,intent);
				finish();
			}else{
				intent = new Intent(context,AddAddressActivity.class);
				intent.putExtra("info", adapter.getAll().get(position));
				// Opens the add screen with "type" 1 and the existing address, as opposed to the
				// plain add entry above.
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			break;
		case R.id.delete:
			showDeletePopup(v, (Integer) v.getTag());	
			break;
			case R.id.choseaddr:
				int defaultPos=(Integer)v.getTag();
				// An address already marked as default is not sent again; the user only gets a
				// toast.
				if(adapter.getAll().get(defaultPos).dftFlag){
					showToast("该地址已经是您的默认地址了");
			}else{
				performOperation(defaultPos);
				}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaddrlist);

		pickType = getIntent().getIntExtra("type", 0);
		
		initDataShowlayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (addrChangeReceiver != null) {  
			unregisterReceiver(addrChangeReceiver);  
        }
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the whole list; the pull-to-load-more footer is switched off in
		// initDataShowlayout.
		loadAddrList(1);
	}

	@Override
	public void onLoadMore() {
		//不支持
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		// Runs after the base class's own handling, with 0 marking the initial load.
		loadAddrList(0);
	}


}
