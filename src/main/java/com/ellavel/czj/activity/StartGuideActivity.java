/*
 * Builds a swipeable introduction from three drawable images, with one indicator dot per page
 * below the pager. initViews inflates one page and one dot per image, adds an enter button only to
 * the last page, then hands the pages to a ViewPager whose page-change listener receives this
 * activity. onCreate must create the inflater before initViews runs.
 */
package com.ellavel.czj.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.ViewPagerListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StartGuideActivity extends BaseFragmentActivity {

	private int[] guideImageIds = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
	private ViewPager viewPager = null;
	private LayoutInflater inflater = null;
	List<ImageView> indicatorImages = new ArrayList<ImageView>();
	List<View> guidePages = new ArrayList<View>();
	LinearLayout indicatorLayout = null;
	
	public void initViews() {
		viewPager = (ViewPager) findViewById(R.id.start_guide_viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		// Pages and dots are added in the same order, so indicatorImages entry i belongs to page
		// i.
		for (int i = 0; i < guideImageIds.length; i++) {
			View layout = inflater.inflate(R.layout.item_fullscreen_image, null);
			ImageView guideImageView = (ImageView) layout.findViewById(R.id.image_view);
			guideImageView.setBackgroundResource(guideImageIds[i]);
			View indicatorView = inflater.inflate(R.layout.item_indicator, null);
			ImageView imageView = (ImageView) indicatorView.findViewById(R.id.sub_indicator);
			imageView.setBackgroundResource(R.drawable.page_indicator);
			indicatorLayout.addView(indicatorView);
			indicatorImages.add(imageView);
			if(i == guideImageIds.length-1) {
				Button gotoButton = (Button) layout.findViewById(R.id.gotoButton);
				gotoButton.setVisibility(View.VISIBLE);
				gotoButton.setOnClickListener(new GuideEnterClickListener(this));
			}
			guidePages.add(layout);
		}
		viewPager.setAdapter(new ViewPagerListAdapter(guidePages));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setCurrentItem(0);
		// The first dot is highlighted by hand because the pager starts on page 0; this needs at
		// least one entry in guideImageIds.
		indicatorImages.get(0).setBackgroundResource(R.drawable.page_indicator_focused);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_guide);
		inflater = LayoutInflater.from(this);
		initViews();
	}

	
}
