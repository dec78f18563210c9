/*
 * Applies a home-page fetch from HomeRecommendLoader to HomeRecommendFragment. arg1 is the page
 * requested and arg2 the loader's pageSize. Page 1 replaces the screen data, adapter and services,
 * and later pages append recommendations to the existing adapter. Paging depends on result size: a
 * page of exactly 10 enables pull-to-load and advances pageNo.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.adapter.RecommendsAdapter;
import com.ellavel.czj.entity.HomeInfoBean;

class HomeRecommendHandler extends Handler {
	final HomeRecommendFragment owner;

	HomeRecommendHandler( HomeRecommendFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void handleMessage( Message msg ) {
		owner.listView.stopRefresh();

		switch( msg.what ) {
		case 200:
			Object[] result = ( Object[] ) msg.obj;

			if( (Boolean) result[0] ) {
				owner.lastLocateTime = System.currentTimeMillis();
				HomeInfoBean lastHomeInfo = (HomeInfoBean) result[2];

				if( lastHomeInfo != null ) {
					if( msg.arg1 == 1 ) { // 第一次加载或下拉刷新
						owner.pageNo = 1;
						owner.loadDataSuccess();
						owner.homeInfo = lastHomeInfo;
						owner.activityAdapter = new RecommendsAdapter( owner.context , owner.homeInfo.recommends , owner );
						owner.listView.setAdapter( owner.activityAdapter );
						owner.showServices();
					} else { // 加载更多情况
						owner.activityAdapter.addRecommends( lastHomeInfo.recommends );
						owner.activityAdapter.notifyDataSetChanged();
					}
					// For example, if page 1 returns 10 items, pageNo becomes 2 and the next load
					// asks for page 2; 7 items turns loading more off.
					if( lastHomeInfo.recommends.size() == 10 ) { // 有更多页面,pullLoad设置为可用
						owner.listView.setPullLoadEnable( true );
						owner.pageNo = owner.pageNo + 1;
					} else {// pullLoad设置为不可用
						owner.listView.setPullLoadEnable( false );
					}
				} else {// 返回正确，但无数据
					// The empty and failure screens appear only for page 1 with pageSize 0, so
					// other requests keep the content already shown.
					if( msg.arg1 == 1 && msg.arg2 == 0 ) {
						owner.loadDataNodata();
					}
					owner.listView.setPullLoadEnable( false );
				}

			} else {
				// 返回提示错误
				owner.showToast( "" + result[1] );

				if( msg.arg1 == 1 && msg.arg2 == 0 ) {
					owner.loadDataFail();
				}
			}
			break;
		case 500:
			if( msg.arg1 == 1 && msg.arg2 == 0 ) {
				owner.loadDataFail();
			}
			break;
		}

	}

}
