/*
 * Shows the home screen's service grid as the header of a pull-to-refresh XListView. The services
 * load on a background ServiceListTask, and ServiceHandler turns the result into a ServiceAdapter.
 * A click on a grid item records its index in position. It then opens ServiceListActivity, or
 * first opens CarBrandActivity when the service needs a car model and none is stored. A later
 * HOMESERVICECARADD broadcast, handled by CarAddReceiver, opens the list for that recorded
 * position. The receiver is registered in initDataShowlayout and unregistered in onDestroy.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.CarBrandActivity;
import com.ellavel.czj.activity.ServiceListActivity;
import com.ellavel.czj.adapter.ServiceAdapter;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.io.Serializable;

/**
 * @title: 车之健-首页-服务子页
 */
public class HomeServiceFragment extends BaseFragment implements XListViewRefreshListener{
	private View rootView = null;
	private LayoutInflater inflater = null;
	private View headerView = null;
	XListView listView = null;
	GridView serviceGrid;
	/**
	 * Stays null until ServiceHandler gets a non-empty list. onClick and CarAddReceiver both call
	 * getServices on it, so they rely on the grid having been filled.
	 */
	ServiceAdapter adapter = null;
	/**
	 * Index of the last clicked grid item, kept so that CarAddReceiver can reopen the same service
	 * after the car-model choice.
	 */
	int position = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new ServiceHandler(this);
	BroadcastReceiver receiver = new CarAddReceiver(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before initDataShowlayout, which builds its LayoutInflater from this
		// context.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_homeservice, null);
		initDataShowlayout(rootView);
		return rootView;
	}

	@Override
	public void initDataShowlayout(View v) {
		super.initDataShowlayout(v);
		setTitle("服务");
		inflater = LayoutInflater.from(context);
		listView = (XListView) v.findViewById(R.id.freagmentservice_lv);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(HomeServiceFragment.this);
		// The header is added before setAdapter, which ListView requires on older platform
		// versions. The null adapter leaves only the header, and ServiceHandler later gives the
		// header's GridView its real adapter.
		initHeaderView();
		listView.setAdapter(null);
		registerCarAddReceiver();
		
		readDataFromService();
	}
	
	private void initHeaderView(){
		headerView = inflater.inflate(R.layout.header_homeservice, null);
		serviceGrid = (GridView) headerView.findViewById(R.id.freagmentservice_gv);
		listView.addHeaderView(headerView);
	}
	
	/**
	 * @param arg1：0 加载，1刷新 
	 */
	private void loadData(int arg1){
		new Thread(new ServiceListTask(HomeServiceFragment.this,arg1)).start();
	}
	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
	}
	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}
	
	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadData(0);
	}
	@Override
	public void onRefresh() {
		loadData(1);
	}
	@Override
	public void onLoadMore() {
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.homelistitem_rl:
			// The view tag is read as an Integer index into the adapter's service list.
			position = (Integer) v.getTag();
			if(!adapter.getServices().get(position).open){
				showToast("暂未开通");
			}else{
				if(adapter.getServices().get(position).need){//需要选择车型的，先判断是否有本地车型
					// An empty modelIcon preference means no car model is stored locally, so the
					// user picks a brand first.
					if("".equals(Utils.getpreference(context, "modelIcon"))){
						Intent intent = new Intent(context,CarBrandActivity.class);
						intent.putExtra("type", "3");
						startActivity(intent);
					}else {
						Intent intent = new Intent(context,ServiceListActivity.class);
						intent.putExtra("serviceinfo", (Serializable) adapter.getServices().get(position));
						intent.putExtra("servicelist", adapter.getServices());
						startActivity(intent);
					}
				}else {
					Intent intent = new Intent(context,ServiceListActivity.class);
					intent.putExtra("serviceinfo", (Serializable) adapter.getServices().get(position));
					intent.putExtra("servicelist", adapter.getServices());
					startActivity(intent);
				}
				
			}
			break;
		default:
			break;
		}
		
	}
	
	private void registerCarAddReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ellavel.czj.HOMESERVICECARADD");
		getActivity().registerReceiver(receiver, intentFilter);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver != null){
			getActivity().unregisterReceiver(receiver);
		}
	}
}
