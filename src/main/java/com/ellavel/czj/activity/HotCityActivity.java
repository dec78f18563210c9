/*
 * City picker that shows the located city and a grid of popular cities in a list header, with
 * provinces as the list rows. initDataShowlayout builds the header and calls readDataFromService,
 * which starts CityDataTask on a new thread. loadDataSuccess then keeps only the provinces and
 * popular cities whose o2oFlag is set and hands them to the two adapters. Tapping a province row
 * opens AddrSelectCityActivity for that province.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CityAdapter;
import com.ellavel.czj.adapter.ProvinceAdapter;
import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.HotcityBean;
import com.ellavel.czj.entity.ProvenceBean;
import com.ellavel.czj.utils.LocationUtils;
import com.ellavel.czj.view.MyGridView;
import com.ellavel.czj.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class HotCityActivity extends BaseFragmentActivity {

	private XListView cityList = null;
	private ProvinceAdapter provinceAdapter = null;
	CityAdapter popularAdapter = null;
	/**
	 * Read in loadDataSuccess to build both lists.
	 */
	HotcityBean cityData = null;
	private View headerView = null;
	private LayoutInflater inflater = null;
	private String cityType;
	private MyGridView popularGrid = null;

	private TextView locationText = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new CityHandler(this);

	private void addLocationHeader() {
		headerView = inflater.inflate(R.layout.layout_cur_city, null);
		locationText = (TextView) headerView.findViewById(R.id.cur_city);
		// The current-city text comes from LocationUtils for this context.
		locationText.setText(LocationUtils.getCityName(context));

		popularGrid = (MyGridView) headerView.findViewById(R.id.popular_grid);
		popularGrid.setOnItemClickListener(new CityItemClickListener(this));
		// The header is added here, before loadDataSuccess sets any adapter.
		cityList.addHeaderView(headerView);
	}

	private void loadCityData() {
		new Thread(new CityDataTask(this)).start();
	}

	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("切换城市");
		setLeftView(R.drawable.back_arrow_selector, false);
		cityList = (XListView) findViewById(R.id.city_list);
		cityList.setPullLoadEnable(false);
		cityList.setPullRefreshEnable(false);
		addLocationHeader();
		readDataFromService();
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		List<ProvenceBean> pros = new ArrayList<ProvenceBean>();
		// Filtering keeps the order: provinces flagged true, false, true give a list of the first
		// and the third.
		for (int i = 0; i < cityData.provinces.size(); i++) {
			if (cityData.provinces.get(i).o2oFlag) {
				pros.add(cityData.provinces.get(i));
			}
		}

		List<CityBean> cities = new ArrayList<CityBean>();
		for (int i = 0; i < cityData.populars.size(); i++) {
			if (cityData.populars.get(i).o2oFlag) {
				cities.add(cityData.populars.get(i));
			}
		}

		// The activity is passed in, and onClick expects R.id.receivername views tagged with a
		// ProvenceBean.
		provinceAdapter = new ProvinceAdapter(context, pros, this);
		cityList.setAdapter(provinceAdapter);

		popularAdapter = new CityAdapter(context, cities);
		popularGrid.setAdapter(popularAdapter);
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadCityData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.receivername:
			// The tag holds the province of the tapped row.
			ProvenceBean bean = (ProvenceBean) v.getTag();
			Intent intent = new Intent(context, AddrSelectCityActivity.class);
			intent.putExtra("bean", bean);
			// Opened with type 1, without waiting for a result.
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_city_list);
		inflater = LayoutInflater.from(context);
		cityType = getIntent().getStringExtra("type");
		initDataShowlayout();
	}
}
