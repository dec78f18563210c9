/*
 * Maps the tab radio buttons to TabContainerFragment.showTab indexes: home to 0, location to 1,
 * traffic to 2; other ids are ignored.
 */
package com.ellavel.czj.fragment;

import android.widget.RadioGroup;

import com.ellavel.czj.R;

class TabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TabContainerFragment tabContainer;

    TabChangeListener(TabContainerFragment tabContainerFragment) {
        tabContainer = tabContainerFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        switch (i) {
            default:
                break;

            case R.id.tab_home:
                // These indexes must match the slots in TabContainerFragment.pages, where 0
                // creates HomeRecommendFragment.
                tabContainer.showTab(0);
                break;

            case R.id.tab_location:
                tabContainer.showTab(1);
                break;

            case R.id.tab_traffic:
                tabContainer.showTab(2);
                break;
        }
    }
}
