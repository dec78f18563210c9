/*
 * After each call XListView stays in its loading state until stopRefresh or stopLoadMore.
 */
package com.ellavel.czj.view;

/**
 * Callbacks of XListView: a released pull-down asks for a refresh, the footer for the next page.
 */
public interface XListViewRefreshListener {
	void onRefresh();

	void onLoadMore();
}
