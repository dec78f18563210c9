/*
 * XListView calls onMoved only when the clamped offset changes, and from setmToolbarHeight when
 * the height drops below the offset.
 */
package com.ellavel.czj.view;

/**
 * Scroll callback of XListView: offset (0 up to the toolbar height) by which a header above the
 * list should slide up.
 */
public interface XListViewListener {
	void onMoved(int offset);
}
