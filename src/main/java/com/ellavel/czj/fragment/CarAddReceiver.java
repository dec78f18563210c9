/*
 * Opens ServiceListActivity for the service that HomeServiceFragment last recorded in position,
 * passing that item and the whole service list. It reads the fragment's context, adapter and
 * position directly, so the grid must already be loaded.
 */
package com.ellavel.czj.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellavel.czj.activity.ServiceListActivity;

import java.io.Serializable;

class CarAddReceiver extends BroadcastReceiver {
		final HomeServiceFragment fragment;
		CarAddReceiver(HomeServiceFragment fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action is acted on. HomeServiceFragment registers the receiver for this
			// action alone.
			if(intent.getAction().equals("com.ellavel.czj.HOMESERVICECARADD")){
				Intent serviceListIntent = new Intent(fragment.context,ServiceListActivity.class);
				serviceListIntent.putExtra("serviceinfo", (Serializable) fragment.adapter.getServices().get(fragment.position));
				serviceListIntent.putExtra("servicelist", fragment.adapter.getServices());
				fragment.startActivity(serviceListIntent);
			}
		}
	}
