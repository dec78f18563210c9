/*
 * Receives the chosen province, city and district as Serializable extras "pbean", "cbean" and
 * "abean", stores them on AddAddressActivity, and then lets it apply them.
 */
package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellavel.czj.entity.AreaBean;
import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.ProvenceBean;

// 接收所选择的省、市、区县
class AddressReceiver extends BroadcastReceiver {
    final AddAddressActivity activity;

    AddressReceiver(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.provinceBean = (ProvenceBean) intent.getSerializableExtra("pbean");
        activity.cityBean = (CityBean) intent.getSerializableExtra("cbean");
        activity.areaBean = (AreaBean) intent.getSerializableExtra("abean");
        // All three are assigned before applySelectedRegion runs, so it sees one consistent
        // choice; an absent extra arrives as null.
        activity.applySelectedRegion();
    }
}
