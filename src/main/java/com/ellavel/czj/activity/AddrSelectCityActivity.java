/*
 * Lists the cities of the province passed as "bean". The list has two modes chosen by the "type"
 * extra. In mode 1 it shows only cities with o2oFlag set, and picking one saves it as the current
 * city in preferences, broadcasts "com.ellavel.czj.HOMECARADD" and returns to the homepage. In any
 * other mode it is the second step of address picking and hands the city and province to
 * AddrSelectAreaActivity. Loading runs on a CityLoader thread and reports through handler.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.AddrCityAdapter;
import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.ProvenceBean;
import com.ellavel.czj.utils.ActivityNavigator;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class AddrSelectCityActivity extends BaseFragmentActivity {
    private XListView listView = null;
    List<CityBean> cities = new ArrayList<CityBean>();
    private AddrCityAdapter cityAdapter = null;
    ProvenceBean province = null;
    private TextView provinceText = null;

    /**
     * 1 is the homepage city choice; anything else is address editing. It also sets the title and
     * the cancel target.
     */
    private int selectMode = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new AddrSelectCityHandler(this);

    /**
     * 加载城市数据
     */
    private void loadCities() {
        new Thread(new CityLoader(this)).start();
    }

    @Override
    public void initDataShowlayout() {
        super.initDataShowlayout();
        if (selectMode == 1) {
            setTitleText("选择城市");
        } else {
            setTitleText("编辑收货地址");
        }

        setLeftView(R.drawable.back, false);
        setRightView(R.string.cancel, true);
        listView = (XListView) findViewById(R.id.listview);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        this.provinceText = (TextView) findViewById(R.id.tv_province_name);
        // province must come from the launching intent, or this dereference fails.
        provinceText.setText(province.name);
        readDataFromService();
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void loadDataSuccess() {
        super.loadDataSuccess();
        // The filter builds a new list on each load and leaves cities untouched. For example, if
        // cities holds A (o2oFlag true) and B (false), mode 1 shows only A.
        if (selectMode == 1) {
            List<CityBean> list = new ArrayList<CityBean>();
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).o2oFlag) {
                    list.add(cities.get(i));
                }
            }

            cityAdapter = new AddrCityAdapter(context, list, this);
        } else {
            cityAdapter = new AddrCityAdapter(context, cities, this);
        }

        listView.setAdapter(cityAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent broadcast;
        switch (v.getId()) {

            case R.id.rightView:
                if (selectMode == 1) {
                    ActivityNavigator.backTo(context, HomepageActivity.class);
                } else {
                    ActivityNavigator.backTo(context, AddAddressActivity.class);
                }

                break;
            case R.id.name_view:
                CityBean bean = (CityBean) v.getTag();
                if (selectMode == 1) {
                    // Name and id are saved as strings under "cityname" and "cityid" before the
                    // broadcast, so receivers can read the new city from preferences.
                    Utils.savePreference(context, "cityname", bean.name
                            + "");
                    Utils.savePreference(context, "cityid", bean.cityId + "");

                    broadcast = new Intent("com.ellavel.czj.HOMECARADD");
                    // The "type" extra 1 marks the broadcast as a city change for whoever handles
                    // HOMECARADD.
                    broadcast.putExtra("type", 1);
                    sendBroadcast(broadcast);
                    ActivityNavigator.backTo(context, HomepageActivity.class);
                } else {
                    Intent intent = new Intent(context, AddrSelectAreaActivity.class);
                    // AddrSelectAreaActivity reads these under "cbean" and "bean".
                    intent.putExtra("cbean", bean);
                    intent.putExtra("bean", province);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provinces_city);
        // Read before initDataShowlayout, which chooses the title from it.
        selectMode = getIntent().getIntExtra("type", 0);
        this.province = (ProvenceBean) getIntent().getSerializableExtra("bean");
        initDataShowlayout();
    }

    @Override
    public void readDataFromService() {
        super.readDataFromService();
        loadCities();
    }

}
