/*
 * Lists car brands with a letter index and opens the series screen for a tapped brand. onCreate
 * stores the "type" extra, then initDataShowlayout binds the list, the letter bar and the
 * current-letter label and calls readDataFromService. That shows the loading panel and starts
 * BrandLoader on its own thread. loadDataSuccess connects the letter bar to the list and to
 * brands, and onClick sends the chosen brand and type on to CarSerisActivity.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CarBrandAdapter;
import com.ellavel.czj.entity.CarBrandBean;
import com.ellavel.czj.view.SelectLetterView;
import com.ellavel.czj.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class CarBrandActivity extends BaseFragmentActivity {
	/*
	 * 品牌列表的适配器变量
	 */
	private CarBrandAdapter brandAdapter = null;
	/*
	 * 品牌列表
	 */
	private XListView listView = null;
	private SelectLetterView letterView = null;
	private TextView currentLetterText = null;

	/**
	 * loadDataSuccess gives this one list to both the adapter and the letter bar, so the two
	 * always show the same brands in the same order.
	 */
	List<CarBrandBean> brands = new ArrayList<CarBrandBean>();

	public String type = "";
	@SuppressLint("HandlerLeak")
	Handler handler = new CarBrandHandler(this);

	private void loadBrands() {
		new Thread(new BrandLoader(this)).start();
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
		setTitleText("选择品牌");
		setLeftView(R.drawable.back, false);
		listView = (XListView) findViewById(R.id.brandlistview);
		listView.setPullLoadEnable(false);
		// Pull gestures are off, so the list shows only what one load produced.
		listView.setPullRefreshEnable(false);
		letterView = (SelectLetterView) findViewById(R.id.letterview);
		currentLetterText = (TextView) findViewById(R.id.curletter);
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
		letterView.setList(brands);
		letterView.setPuListView(listView);
		letterView.setNowTextView(currentLetterText);
		brandAdapter = new CarBrandAdapter(context, brands, this);
		listView.setAdapter(brandAdapter);
		// brands must hold at least one entry here, because the letter bar starts on the first
		// brand's initial and get(0) throws on an empty list.
		letterView.setNoStr(brands.get(0).initial);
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
		super.onClick(v);
		switch (v.getId()) {
		case R.id.carbrand_item:
			// The row's tag is its position in the adapter's brand list. That position picks the
			// bean to send, and type passes through unchanged so the series screen opens in the
			// same mode as this one.
			int index = (Integer) v.getTag();
			Intent intent = new Intent(context, CarSerisActivity.class);
			intent.putExtra("bean", brandAdapter.getBrandList().get(index));
			intent.putExtra("type", type);
			startActivity(intent);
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
		setContentView(R.layout.car_brand_layout);
		// getStringExtra returns null when the extra is absent, which replaces the "" default.
		type = getIntent().getStringExtra("type");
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
		loadBrands();
	}

}
