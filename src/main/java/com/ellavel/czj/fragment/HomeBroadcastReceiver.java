/*
 * Reacts to app broadcasts on the home screen. The car-add broadcast either refreshes the city
 * label and reloads page 1, or opens the service list for the last clicked service. The
 * message-change broadcast updates the top icon's visibility, and the first-location broadcast
 * reloads the current page.
 */
package com.ellavel.czj.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellavel.czj.activity.ServiceListActivity;
import com.ellavel.czj.utils.CityIdAsync;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.LocationUtils;
import com.ellavel.czj.utils.Utils;

class HomeBroadcastReceiver extends BroadcastReceiver {
	final HomeRecommendFragment owner;

	HomeBroadcastReceiver( HomeRecommendFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void onReceive( Context context , Intent intent ) {
		String action = intent.getAction();
		if( action.equals( "com.ellavel.czj.HOMECARADD" ) ) {
			// type 1 refreshes the city and reloads; any other value, including a missing extra
			// (default 0), opens the service list.
			if( intent.getIntExtra( "type" , 0 ) == 1 ) {
				owner.leftView.setText( LocationUtils.getCityName( owner.context ) );
				CityIdAsync.saveCityId( Utils.getpreference( owner.context , "cityname" ) , owner.context );
				owner.requestData( 1 , 0 );
			} else {
				Intent it = new Intent( owner.context , ServiceListActivity.class );
				// clickedPosition must be a valid index into homeInfo.services, and the whole list
				// is passed along with the chosen item.
				it.putExtra( "serviceinfo" , owner.homeInfo.services.get( owner.clickedPosition ) );
				it.putExtra( "servicelist" , owner.homeInfo.services );
				owner.startActivity( it );
			}
		} else if( action.equals( "com.ellavel.czj.MESSAGECHANGE" ) ) {
			CommonUtils.updateVisibility( owner.context , owner.topImage );
		} else if( action.equals( "com.ellavel.czj.FRISTLOCATION" ) ) {
			owner.requestData( owner.pageNo , 0 );
		}
	}
}
