/*
 * Shows the user's points and a list of gift goods in one scrolling screen. All content sits in a
 * header view on the list: the points total, a grid of goods categories and a grid of goods. Goods
 * are fetched by a task on a new thread with a page number and a load type: type 0 for the first
 * load and after an exchange, type 1 for refresh and load-more. Points are read from the "point"
 * preference and shown again when a child screen returns result code 1005.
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
import com.ellavel.czj.adapter.GoodsConditionAdapter;
import com.ellavel.czj.adapter.ScoreGoodsAdapter;
import com.ellavel.czj.entity.GoodsConditionBean;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.MyGridView;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyScoreInfoActivity extends BaseFragmentActivity implements
		XListViewRefreshListener {

	XListView listView = null;
	private View headerView = null;
	private LayoutInflater inflater = null;
	private MyGridView conditionGrid = null;
	private MyGridView goodsGrid = null;
	private TextView scoreText = null;
	TextView exchangeLabel = null;
	TextView exchangeableText = null;
	private String[] titles = null;
	List<GoodsConditionBean> conditions = new ArrayList<GoodsConditionBean>();
	/**
	 * Set by buildConditions to the first category; the reload after an exchange checks its type.
	 */
	GoodsConditionBean selectedCondition = null;
	GoodsConditionAdapter conditionAdapter = null;
	ScoreGoodsAdapter goodsAdapter = null;
	String point = "";
	/**
	 * Page used by load-more. It is not changed in this class.
	 */
	int page = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new ScoreHandler(this);

	// 列表头部：积分、分类和可兑换商品
	private void setupHeader() {
		// The header must exist before setupHeader's showScore binds the category grid, and it is
		// added to the list before any adapter is set.
		headerView = inflater.inflate(R.layout.fragment_score, null);// 数据的绑定和完成
		scoreText = (TextView) headerView.findViewById(R.id.useful_score);
		exchangeLabel = (TextView) headerView.findViewById(R.id.can_title);
		exchangeLabel.setText("我能兑换:");
		exchangeableText = (TextView) headerView
				.findViewById(R.id.can_exchange);
		conditionGrid = (MyGridView) headerView
				.findViewById(R.id.gridview_condition);
		goodsGrid = (MyGridView) headerView.findViewById(R.id.gridview_goods);
		// Starts empty; goods arrive later through the handler.
		goodsAdapter = new ScoreGoodsAdapter(context,
				new ArrayList<>());
		goodsGrid.setAdapter(goodsAdapter);
		goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
		listView.addHeaderView(headerView);
		showScore();

	}

	private void loadGoods(int pageNo, int loadType) {
		LoadGoodsTask task = new LoadGoodsTask(this, pageNo, loadType);
		new Thread(task).start();
	}

	// 显示积分并绑定分类
	private void showScore() {
		scoreText.setText(Utils.getpreference(context, "point")
				+ "分");
		conditionAdapter = new GoodsConditionAdapter(context,
				conditions);
		conditionGrid.setAdapter(conditionAdapter);
		conditionGrid.setOnItemClickListener(new ConditionClickListener(this));
	}

	private void buildConditions() {
		// Each category's type is its index in the goods_class array, and index 0 starts selected.
		// With three titles, for example, the types are 0, 1 and 2, with 0 selected.
		for (int i = 0; i < titles.length; i++) {
			GoodsConditionBean bean = new GoodsConditionBean();
			bean.type = i;
			bean.title = titles[i];
			if (i == 0) {
				bean.isselect = true;
				selectedCondition = bean;
			}
			conditions.add(bean);
		}
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("我的积分");
		setLeftView(R.drawable.me_back, false);

		listView = (XListView) findViewById(R.id.scorelist);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		setupHeader();
		// The list gets no row adapter, so the header grids hold everything shown.
		listView.setAdapter(null);

		// The categories are built after the condition adapter has been created on the same
		// conditions list.
		buildConditions();
		readDataFromService();
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1005 reloads the points from preferences, and reloads page 1 of goods only
		// while category 0 is selected.
		if (resultCode == 1005) {
			point = Utils.getpreference(context, "point");
			scoreText.setText(Utils.getpreference(context,
					"point")
					+ "分");
			if (selectedCondition.type == 0) {
				loadGoods(1, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_scoreinfo);
		inflater = LayoutInflater.from(context);
		// Must run before initDataShowlayout, because buildConditions reads titles.
		titles = getResources().getStringArray(R.array.goods_class);
		point = Utils.getpreference(context, "point");
		initDataShowlayout();
	}

	@Override
	public void onRefresh() {
		loadGoods(1, 1);
	}

	@Override
	public void onLoadMore() {
		loadGoods(page, 1);
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadGoods(1, 0);
	}
}
