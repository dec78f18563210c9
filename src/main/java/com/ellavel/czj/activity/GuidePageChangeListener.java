/*
 * Lights the indicator dot of the selected guide page and dims all the others.
 */
package com.ellavel.czj.activity;

import android.support.v4.view.ViewPager;

import com.ellavel.czj.R;

// 翻页时点亮对应的指示点
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final StartGuideActivity activity;

    GuidePageChangeListener(StartGuideActivity startGuideActivity) {
        activity = startGuideActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset on each selection, so exactly one is focused when the dot count
        // matches the page count. If position is past the last dot, none is focused.
        for (int i = 0; i < activity.indicatorImages.size(); i++) {
            activity.indicatorImages.get(i).setBackgroundResource(i == position ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
