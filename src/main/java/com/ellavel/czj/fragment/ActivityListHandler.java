/*
 * Runs on the handler's thread and applies an activity-list fetch posted by ActivityListLoader to
 * ActivityListFragment's list view, adapter and state screens. A what of 200 carries a result
 * array of success flag, message text and list, and 500 means the fetch threw. arg1 holds the page
 * number the loader was given.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.adapter.ActInfoAdapter;

import java.util.ArrayList;
import java.util.List;

class ActivityListHandler extends Handler {
	final ActivityListFragment owner;

	ActivityListHandler( ActivityListFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void handleMessage( Message msg ) {
		// Both pull indicators are stopped first, whatever the outcome, so the list does not stay
		// spinning.
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();

		switch( msg.what ) {
		case 200:
			Object[] result = ( Object[] ) msg.obj;

			if( (Boolean) result[0] ) {
				owner.lastRefreshTime = System.currentTimeMillis();
				owner.loadDataSuccess();

				List activityList = ( ArrayList ) result[2];
				// A list whose first element is null counts as empty, the same as a null or
				// zero-size list.
				if( activityList != null && activityList.size() > 0 && activityList.get( 0 ) != null ) {
					owner.adapter = new ActInfoAdapter( owner.context, activityList );
					owner.listView.setAdapter( owner.adapter );
					owner.loadDataSuccess();
				} else {
					owner.loadDataNodata();
					owner.emptyText.setText( "木有活动/(ㄒoㄒ)/~~" );
				}
			} else {
				owner.showToast( "" + result[1] );

				// Only page 0 shows the failure screen; other pages only show the toast.
				if( msg.arg1 == 0 ) {
					owner.loadDataFail();
				}
			}
			break;
		case 500:
			if( msg.arg1 == 0 ) {
				owner.loadDataFail();
			}
			break;
		}
	}
}
