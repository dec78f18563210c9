/*
 * Hosts the main tabs inside R.id.tab_content. Each tab fragment is created on its first selection
 * and afterwards only hidden or shown. pages has five slots, filled with nulls in bindViews, and a
 * slot's index is its tab index. showTab hides every existing page, then adds the new fragment
 * into its slot or shows the stored one, all in one transaction. TabChangeListener calls showTab
 * when the RadioGroup changes.
 */
package com.ellavel.czj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ellavel.czj.R;

import java.util.ArrayList;
import java.util.List;

public class TabContainerFragment extends BaseFragment {

	private View rootView = null;// 当前视图
	private RadioGroup tabGroup = null;// 主界面选项卡
	private FragmentTransaction transaction = null;// 视图控制

	private List<Fragment> pages = new ArrayList<Fragment>();// 界面集合
	/**
	 * Starts at -1 so the first showTab(0) is not skipped by the same-tab check.
	 */
	private int currentTab = -1;// 默认显示第一个

	// 标签切换监听器
	private RadioGroup.OnCheckedChangeListener tabChangeListener = new TabChangeListener(
			this);

	// 视图切换（可创建多个界面）
	private Fragment homeFragment = null,serviceFragment=null,communityFragment=null,thirdFragment=null,fourthFragment=null;
	
	void showTab(int idx) {
		// Reselecting the current tab does nothing, so no empty transaction is committed.
		if (currentTab == idx) {
			return;
		}
		currentTab = idx;
		transaction = getActivity().getSupportFragmentManager()
				.beginTransaction();
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i) != null) {
				transaction.hide(pages.get(i));
			}
		}
		// Only indexes 0 to 2 have cases; index 3 or 4 would just hide every page.
		switch (idx) {
			case 0:
				// The null slot is replaced by remove then add at the same index, which keeps slot
				// numbers equal to tab numbers; e.g. the first showTab(1) puts HomeServiceFragment
				// at index 1.
				if (pages.get(idx) == null) {
					homeFragment = new HomeRecommendFragment();//主界面
					pages.remove(idx);
					pages.add(idx, homeFragment);
					transaction.add(R.id.tab_content, pages.get(idx));
				} else {
					transaction.show(pages.get(idx));
				}
				break;
			case 1:
				if (pages.get(idx) == null) {
					serviceFragment = new HomeServiceFragment();//服务
					pages.remove(idx);
					pages.add(idx, serviceFragment);
					transaction.add(R.id.tab_content, pages.get(idx));
				} else {
					transaction.show(pages.get(idx));
				}
				break;
			case 2:
				if (pages.get(idx) == null) {
					communityFragment = new MineFragment();
					pages.remove(idx);
					pages.add(idx, communityFragment);
					transaction.add(R.id.tab_content, pages.get(idx));
				} else {
					transaction.show(pages.get(idx));
				}
				break;
		}
		transaction.commit();
	}

	// 初始化
	private void bindViews(View view) {
		tabGroup = (RadioGroup) view.findViewById(R.id.tab_group);
		tabGroup.setOnCheckedChangeListener(tabChangeListener);
		// The five null slots must exist before showTab(0), which calls pages.get(idx).
		pages.add(homeFragment);
		pages.add(serviceFragment);
		pages.add(communityFragment);
		pages.add(thirdFragment);
		pages.add(fourthFragment);
		showTab(0);// 显示第一个界面
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.page_home, null);
		inflater = LayoutInflater.from(context);
		bindViews(rootView);// 初始化界面
		return rootView;
	}
}
