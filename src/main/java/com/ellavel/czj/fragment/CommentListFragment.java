/*
 * Lists one type of store comment in a pull-to-refresh XListView and pages by the id of the last
 * comment shown. newInstance stores the type in the arguments. onCreateView reads it back, takes
 * the store bean from the hosting StoreAllCommentActivity, builds the list and starts the first
 * load. Each load runs a CommentListRunnable on its own thread; it reads bean, type and context
 * from this fragment and posts to handler, where CommentListHandler fills or clears the adapter.
 * Load-more starts off and is turned on by the handler when a full page of 10 arrives.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.StoreAllCommentActivity;
import com.ellavel.czj.adapter.CommentAdapter;
import com.ellavel.czj.entity.CommentInfoBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;

public class CommentListFragment extends BaseFragment implements
		XListViewRefreshListener {
	private View rootView = null;
	XListView listView = null;
	CommentAdapter adapter = null;
	ShoplistBean bean = null;
	/**
	 * Comment type read from the arguments bundle and passed unchanged to the comment list
	 * request.
	 */
	int type;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new CommentListHandler(this);

	/**
	 * Stores the type through setArguments so it survives fragment recreation; onCreateView reads
	 * it back with getInt("type").
	 */
	public static CommentListFragment newInstance(int type) {
		CommentListFragment f = new CommentListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		f.setArguments(args);
		return f;
	}
	
	/************************* 获取评价列表 **********************************************/
	
	private void loadComments(long lastid, int mode) {
		// A lastid of 0 asks for the first page and makes the handler clear the list. Mode 1 marks
		// a pull refresh; 0 marks a first load or a load-more.
		new Thread(new CommentListRunnable(this, lastid, mode)).start();
	};
	
	/************************* 初始化显示控件 **********************************************/

	@Override
	public void initDataShowlayout(View view) {
		super.initDataShowlayout(view);
		listView = (XListView) view.findViewById(R.id.comment_list);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// Starts with an empty list so the handler has an adapter to clear and append to from the
		// first reply.
		adapter = new CommentAdapter(context, new ArrayList<CommentInfoBean>());
		listView.setAdapter(adapter);
		readDataFromService();
	}

	/************************* 覆盖加载数据的3个方法 **********************************************/

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataNodata() {
		super.loadDataNodata();
		// Replaces the base class's empty text; the handler calls this only when a first-page load
		// comes back empty.
		emptyText.setText("木有对应评价/(ㄒoㄒ)/~~");
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
	}

	/********************* 重写的 fragment生命周期方法（意义相同） **********************************************/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// getArguments() holds "type" only when the fragment was created through newInstance.
		type = getArguments().getInt("type");
		rootView = inflater.inflate(R.layout.fragment_comment_list, null);
		// the loader started by initDataShowlayout reads bean
		bean = ((StoreAllCommentActivity) getActivity()).bean;
		initDataShowlayout(rootView);
		return rootView;
	}

	/********************* 实现上下拉刷新监听接口 **********************************************/

	@Override
	public void onLoadMore() {
		// Pages by the id of the last comment shown. The handler enables load-more only after
		// adding a full page of 10, so the list has items at that point.
		loadComments(adapter.getList().get(adapter.getList().size()-1).id, 0);
	}

	@Override
	public void onRefresh() {
		// A refresh starts again from id 0 in mode 1.
		loadComments(0, 1);
	}

	/******************** 覆盖初次启动读取数据的方法 **********************************************/
	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadComments(0, 0);
	}
}
