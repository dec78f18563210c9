package com.ellavel.czj.activity;

import android.support.v4.view.ViewPager;

// 滑动翻页时同步标签
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderActivity activity;

    OrderPageChangeListener(OrderActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
