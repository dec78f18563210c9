/*
 * Makes the tapped popular city the current city. It stores the city's name and id in preferences,
 * broadcasts a HOMECARADD intent with type 1, and returns to HomepageActivity.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.utils.ActivityNavigator;
import com.ellavel.czj.utils.Utils;

// 选择热门城市作为当前城市
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final HotCityActivity activity;

    CityItemClickListener(HotCityActivity hotCityActivity) {
        activity = hotCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes popularAdapter's own city list, so the adapter must show the cities in
        // that list order.
        CityBean bean = activity.popularAdapter.getCities().get(position);
        Utils.savePreference(activity.context, "cityname", bean.name + "");
        Utils.savePreference(activity.context, "cityid", bean.cityId + "");
        // The preferences are written before the broadcast, so a receiver that reads cityname or
        // cityid gets the new city.
        Intent intent = new Intent("com.ellavel.czj.HOMECARADD");
        intent.putExtra("type", 1);
        activity.sendBroadcast(intent);
        ActivityNavigator.backTo(activity.context, HomepageActivity.class);
    }
}
