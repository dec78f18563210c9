/*
 * Lists a store's comments under four tabs (all, good, medium, bad) over a four-page ViewPager,
 * with a cursor view that slides under the chosen tab. Tab clicks go through onClick to selectTab,
 * which recolors the tabs, animates the cursor and moves the pager; page swipes reach a listener
 * that receives this activity. onCreate reads the store bean, screen width and resources before
 * initData, since selectTab relies on them.
 */
package com.ellavel.czj.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.fragment.CommentListFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreAllCommentActivity extends BaseFragmentActivity {

	public ShoplistBean bean = null;
	private TextView tabAll, tabGood, tabMedium, tabBad ;
	private int screenWidth;
	private List<TextView> tabViews = new ArrayList<TextView>();
	private View cursorView = null;
	private ViewPager viewPager = null;
	private List<CommentListFragment> commentFragments = new ArrayList<CommentListFragment>();
	private int currentPosition = 0;
	private int lastPosition = 0;
	private Resources resources = null;
	
	/**
	 * Does nothing when index equals lastPosition, so a repeated tap neither restarts the
	 * animation nor re-sets the page.
	 */
	void selectTab(int index) {
		if(index != lastPosition) {
			currentPosition = index;
			for(int i=0; i<tabViews.size(); i++) {
				tabViews.get(i).setTextColor(resources.getColor(R.color.graycolor4));
			}
			// Each tab is a quarter of the screen wide: on a 1080-pixel screen, moving from tab 1
			// to tab 3 slides the cursor from 270 to 810 pixels.
			int fromXDelta = screenWidth/4 * lastPosition, toXDelta = screenWidth/4 *index;
			tabViews.get(index).setTextColor(resources.getColor(R.color.topbarcolor));
			TranslateAnimation moveAnime = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
			moveAnime.setFillAfter(true);
			// The duration grows with distance, 200 ms plus 50 ms per tab crossed, so moving from
			// tab 1 to tab 3 takes 300 ms.
			moveAnime.setDuration(200+Math.abs(index-lastPosition)*50);
			cursorView.startAnimation(moveAnime);
			lastPosition = index;
			viewPager.setCurrentItem(index);
		}
	}
	
	public void initViewPager() {
		// Four null slots, one per tab, in the list the adapter receives.
		commentFragments.add(null);
		commentFragments.add(null);
		commentFragments.add(null);
		commentFragments.add(null);
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new CommentPagerAdapter(this, getSupportFragmentManager(), commentFragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new CommentPageChangeListener(this));
		viewPager.setOffscreenPageLimit(4);
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitleText("全部评价");
		setLeftView(R.drawable.icon_ruturn, false);
		tabAll = (TextView) findViewById(R.id.tab_all);
		tabAll.setOnClickListener(this);
		tabGood = (TextView) findViewById(R.id.tab_good);
		tabGood.setOnClickListener(this);
		tabMedium = (TextView) findViewById(R.id.tab_medium);
		tabMedium.setOnClickListener(this);
		tabBad = (TextView) findViewById(R.id.tab_bad);
		tabBad.setOnClickListener(this);
		tabViews.add(tabAll);
		tabViews.add(tabGood);
		tabViews.add(tabMedium);
		tabViews.add(tabBad);
		cursorView = findViewById(R.id.cursor_view);
		initViewPager();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tab_all:
			selectTab(0);
			break;

		case R.id.tab_good:
			selectTab(1);
			break;
		case R.id.tab_medium:
			selectTab(2);
			break;
		case R.id.tab_bad:
			selectTab(3);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_allcomment);
		bean = (ShoplistBean) getIntent().getSerializableExtra("info");
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		resources = getResources();
		initData();
	}
	
}
