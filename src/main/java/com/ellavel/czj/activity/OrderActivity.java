/*
 * Hosts the order list as five tabs over a ViewPager, with a sliding indicator under the selected
 * tab. Clicks on a tab label go through selectTab, which recolours the labels, animates the
 * indicator from the previous tab and switches the pager page; lastIndex holds the tab the
 * indicator currently sits on. A receiver for ORDERSTATECHANGE broadcasts is registered in
 * initData and unregistered in onDestroy. A type extra of 1 opens on the second tab.
 */
package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseFragmentActivity {

	private TextView tabAll;
	private TextView tabPending;
	private TextView tabShipping;
	private TextView tabReceived;
	private TextView tabCompleted;
	private List<TextView> tabViews = new ArrayList<TextView>();
	private View indicator = null;
	private ViewPager viewPager = null;
	List<OrderListFragment> orderFragments = new ArrayList<OrderListFragment>();
	int selectedIndex = 0;
	private int screenWidth;

	private int lastIndex = 0;
	private Resources resources = null;
	private int type = 0;

	BroadcastReceiver orderStateReceiver = new OrderStateReceiver(OrderActivity.this);
	
	/**
	 * Does nothing when position equals lastIndex, so a repeat tap, or selecting 0 at start-up,
	 * neither animates nor moves the pager.
	 */
	void selectTab(int position) {

		if (position != lastIndex) {
			selectedIndex = position;
			for (int i = 0; i < tabViews.size(); i++) {
				tabViews.get(i).setTextColor(resources.getColor(R.color.black));
			}
			// Each tab is a fifth of the screen width, truncated. On a 1080 px screen, moving from
			// tab 0 to tab 3 animates from 0 to 648 px and lasts 200 + 3 × 50 = 350 ms.
			int startOffset = (screenWidth / 5) * lastIndex;
			int endOffset = (screenWidth / 5) * position;
			tabViews.get(position).setTextColor(
					resources.getColor(R.color.main_theme_color));
			TranslateAnimation translateAnimation = new TranslateAnimation(
					startOffset, endOffset, 0, 0);
			// Keeps the indicator drawn at the end offset after the animation, since a
			// TranslateAnimation never moves the view's real position.
			translateAnimation.setFillAfter(true);
			int tabsCrossed = Math.abs(position - lastIndex);
			translateAnimation.setDuration(200 + tabsCrossed * 50);
			indicator.startAnimation(translateAnimation);
			lastIndex = position;
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.all:
			selectTab(0);
			break;
		case R.id.pending:
			selectTab(1);
			break;
		case R.id.shipping:
			selectTab(2);
			break;
		case R.id.received:
			selectTab(3);
			break;
		case R.id.ended:
			selectTab(4);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_layout);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		// Must be set before initData, because selectTab reads both resources and screenWidth.
		resources = getResources();
		type = getIntent().getIntExtra("type", 0);
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (orderStateReceiver != null) {
			unregisterReceiver(orderStateReceiver);
		}
	}

	@Override
	public void initData() {
		super.initData();
		setTitleText("全部订单");
		setLeftView(R.drawable.back, false);

		tabAll = (TextView) findViewById(R.id.all);
		tabAll.setOnClickListener(this);
		tabPending = (TextView) findViewById(R.id.pending);
		tabPending.setOnClickListener(this);
		tabShipping = (TextView) findViewById(R.id.shipping);
		tabShipping.setOnClickListener(this);
		tabReceived = (TextView) findViewById(R.id.received);
		tabReceived.setOnClickListener(this);
		tabCompleted = (TextView) findViewById(R.id.ended);
		tabCompleted.setOnClickListener(this);

		tabViews.add(tabAll);
		tabViews.add(tabPending);
		tabViews.add(tabShipping);
		tabViews.add(tabReceived);
		tabViews.add(tabCompleted);
		indicator = findViewById(R.id.cursor);

		registerStateReceiver();
		
		// The pager must exist before selectTab runs, because selectTab calls setCurrentItem on
		// it.
		initViewPager();
		if(type == 1){
			selectTab(1);
		}
	}
	
	private void registerStateReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellavel.czj.ORDERSTATECHANGE");
		registerReceiver(orderStateReceiver, filter);
	}

	public void initViewPager() {
		// Five null entries, one per tab, give the list the same size as the tab bar when it is
		// handed to the pager adapter.
		orderFragments.add(null);
		orderFragments.add(null);
		orderFragments.add(null);
		orderFragments.add(null);
		orderFragments.add(null);

		viewPager = (ViewPager) findViewById(R.id.order_viewpager);
		viewPager.setAdapter(new OrderPagerAdapter(OrderActivity.this,
				getSupportFragmentManager(), orderFragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(OrderActivity.this));
		// With five pages, a limit of 5 on each side keeps every page alive once it has been
		// created.
		viewPager.setOffscreenPageLimit(5);
	}

}
