/*
 * Lists the car series of the brand passed in, and opens CarModelActivity for the series the user
 * taps. onCreate reads the brand and type extras and creates helper, then initDataShowlayout fills
 * the header and calls readDataFromService. That call starts CarSerisLoadRunnable on a new thread.
 * loadDataSuccess then binds seriesList to a CarSeriesAdapter, and a row click sends brand, the
 * chosen series and type onward.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CarSeriesAdapter;
import com.ellavel.czj.entity.CarBrandBean;
import com.ellavel.czj.entity.CarSerisBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class CarSerisActivity extends BaseFragmentActivity {

	private XListView listView = null;
	/**
	 * The same list object is handed to the adapter and also read directly in onClick, so both
	 * refer to one sequence of series.
	 */
	List<CarSerisBean> seriesList = new ArrayList<CarSerisBean>();
	CarBrandBean brand = null;
	private ImageView brandIcon = null;
	private TextView brandName = null;
	/**
	 * Taken from the "type" extra and passed to CarModelActivity unchanged, which hands it further
	 * to AddCarActivity.
	 */
	public String type = "";
	private CarSeriesAdapter adapter = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new CarSerisHandler(this);
	
	private void loadSeries(){
		
		new Thread(new CarSerisLoadRunnable(this)).start();
	}
	
	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("选择车系");
		setLeftView(R.drawable.icon_back, false);
		listView = (XListView) findViewById(R.id.model_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		brandIcon = (ImageView) findViewById(R.id.icon_img);
		// brand and helper must be set first; onCreate assigns both before calling this method.
		helper.display(context, brandIcon, brand.icon);
		brandName = (TextView) findViewById(R.id.icon_text);
		brandName.setText(brand.name);
		readDataFromService();
	}
	
	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}
	
	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		adapter = new CarSeriesAdapter(context, seriesList, this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.row_layout:
			// The row tag must hold an Integer position into seriesList; for example, tag 2
			// forwards the third series.
			int index = (Integer) v.getTag();
			Intent intent = new Intent(context, CarModelActivity.class);
			intent.putExtra("bean", brand);
			intent.putExtra("sbean", seriesList.get(index));
			intent.putExtra("type", type);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_series_layout);
		helper = new ImageDisplayer(context, R.drawable.temp, R.drawable.temp);
		// This must run before initDataShowlayout, which reads brand.icon and brand.name straight
		// away.
		brand = (CarBrandBean) getIntent().getSerializableExtra("bean");
		type = getIntent().getStringExtra("type");
		initDataShowlayout();
	}
	
	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadSeries();
	}
	
}
