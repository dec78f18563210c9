/*
 * Pages through a fixed list of prebuilt views in a ViewPager. instantiateItem adds the page at a
 * position to the pager and returns that view as its key, destroyItem removes that view, and
 * isViewFromObject matches a view to its key by identity. Saving and restoring state do nothing.
 */
package com.ellavel.czj.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerListAdapter extends PagerAdapter{
	private List<View> pages;
	public ViewPagerListAdapter(List<View> pages){
		this.pages = pages;
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// A null container, list or page returns null and adds nothing to the pager.
		if(container==null||pages==null||pages.get(position)==null){
            return null;
		}
		((ViewPager)container).addView(pages.get(position),0);
		return pages.get(position);                 
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view==object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		

	}

}
