/*
 * Shows the provinces for editing a delivery address and sends a tap on to the next screen.
 * onCreate sets the layout, reads the "type" extra and calls initDataShowlayout, which binds the
 * header and list and then calls readDataFromService. That shows the loading panel and starts
 * ProvinceLoader on a new thread. loadDataSuccess later fills the list from hotCity, and onClick
 * sends a tapped province to the city screen or the header's right button to the new-address
 * screen.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.AddrProvinceAdapter;
import com.ellavel.czj.entity.HotcityBean;
import com.ellavel.czj.entity.ProvenceBean;
import com.ellavel.czj.utils.ActivityNavigator;
import com.ellavel.czj.view.XListView;

public class AddrSelectProvenceActivity extends BaseFragmentActivity {
	/*
	 * 省份列表的适配器变量
	 */
	private AddrProvinceAdapter provinceAdapter = null;
	/*
	 * 省份列表
	 */
	private XListView provinceListView = null;
	/**
	 * Must be filled before loadDataSuccess runs, because that method reads its provinces list
	 * without a null check.
	 */
	HotcityBean hotCity = null;
	private String sourceType;
	@SuppressLint("HandlerLeak")
	Handler handler = new AddrSelectProvenceHandler(this);

	private void loadProvinces() {
		new Thread(new ProvinceLoader(this)).start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ellavel.czj.activity.BaseFragmentActivity#initDataShowlayout()
	 */
	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("编辑收货地址");
		setLeftView(R.drawable.back, false);
		setRightView(R.string.new_address, true);
		provinceListView = (XListView) findViewById(R.id.province_listview);
		// Both pull gestures are off, so the list shows exactly what one load produced.
		provinceListView.setPullLoadEnable(false);
		provinceListView.setPullRefreshEnable(false);
		this.readDataFromService();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ellavel.czj.activity.BaseFragmentActivity#loadDataFail()
	 */
	@Override
	public void loadDataFail() {
		super.loadDataFail();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ellavel.czj.activity.BaseFragmentActivity#loadDataSuccess()
	 */
	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		// The activity is handed to the adapter, and row clicks with the
		// provincelistitem_tv_addrname id are handled in onClick below.
		provinceAdapter = new AddrProvinceAdapter(context, hotCity.provinces, this);
		provinceListView.setAdapter(provinceAdapter);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ellavel.czj.activity.BaseFragmentActivity#onClick(android.view.View
	 * )
	 */
	@Override
	public void onClick(View v) {
		// super.onClick runs first so the base back and retry buttons keep working on this screen.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.provincelistitem_tv_addrname:
			// The tapped row carries its ProvenceBean as the view tag, and that bean is passed to
			// the city screen under "bean".
			ProvenceBean provence = (ProvenceBean) v.getTag();
			Intent intent = new Intent(context, AddrSelectCityActivity.class);
			intent.putExtra("bean", provence);
			startActivity(intent);
			break;
		case R.id.rightView:
			ActivityNavigator.navigate(context, AddAddressActivity.class);
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ellavel.czj.activity.BaseFragmentActivity#onCreate(android.os.Bundle
	 * )
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_select_layout);
		sourceType = getIntent().getStringExtra("type");
		initDataShowlayout();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ellavel.czj.activity.BaseFragmentActivity#readDataFromService()
	 */
	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadProvinces();
	}

}
