/*
 * Supplies one CommentListFragment per tab from a list shared with the caller. getCount is the
 * list size. getItem fills an empty slot the first time it is asked for it.
 */
package com.ellavel.czj.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellavel.czj.fragment.CommentListFragment;

import java.util.List;

// 评价分页：每个标签一页，页面第一次用到时才创建并放回列表
class CommentPagerAdapter extends FragmentPagerAdapter {
    private final List<CommentListFragment> fragments;

    CommentPagerAdapter(StoreAllCommentActivity storeAllCommentActivity, FragmentManager fm, List<CommentListFragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must already hold an entry, null or fragment, at every position, because set
        // only replaces existing slots.
        if (fragments.get(position) == null) {
            // The new fragment is stored back into the shared list, so later calls and the caller
            // reuse the same instance.
            fragments.set(position, CommentListFragment.newInstance(position));
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
