/*
 * Third step of the address region picker: lists the areas of the province and city passed as
 * "bean" and "cbean". readDataFromService starts AddrSelectAreaLoader on a thread. Its result is
 * delivered through handler into the areas list and then the loadData callbacks. Tapping an area
 * broadcasts all three choices and returns to AddAddressActivity. Cancel returns there without
 * choosing.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.AreaAdapter;
import com.ellavel.czj.entity.AreaBean;
import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.ProvenceBean;
import com.ellavel.czj.utils.ActivityNavigator;
import com.ellavel.czj.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class AddrSelectAreaActivity extends BaseFragmentActivity {
    private TextView provinceText;
    private TextView cityText;
    private XListView listView = null;
    /**
     * Filled by the loader before loadDataSuccess wraps it in an adapter.
     */
    List<AreaBean> areas = new ArrayList<AreaBean>();
    private AreaAdapter areaAdapter = null;
    private ProvenceBean province = null;
    CityBean city = null;
    @SuppressLint("HandlerLeak")
    Handler handler = new AddrSelectAreaHandler(this);
    private String pageType;

    private void loadAreas() {
        new Thread(new AddrSelectAreaLoader(this)).start();
    }

    @Override
    public void initDataShowlayout() {
        super.initDataShowlayout();
        setTitleText("编辑收货地址");
        setLeftView(R.drawable.back, false);
        setRightView(R.string.cancel, true);
        listView = (XListView) findViewById(R.id.listview);
        // Pull-to-refresh and load-more are off because the list is loaded once.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        this.provinceText = (TextView) findViewById(R.id.tv_province_name);
        // province and city must already be set from the intent, or these lookups fail.
        this.provinceText.setText(province.name);
        cityText = (TextView) findViewById(R.id.tv_city);
        cityText.setText(city.name);
        readDataFromService();
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void loadDataNodata() {
        super.loadDataNodata();
    }

    @Override
    public void loadDataSuccess() {
        super.loadDataSuccess();
        // The adapter gets this activity as a listener, so taps on rows reach onClick with the
        // AreaBean as the view tag.
        areaAdapter = new AreaAdapter(context, areas, this);
        listView.setAdapter(areaAdapter);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rightView:
                ActivityNavigator.backTo(context, AddAddressActivity.class);
                break;
            case R.id.area_name:
                AreaBean bean = (AreaBean) v.getTag();
                // The same action that AddAddressActivity registers for. The extras carry the
                // province, city and area beans, and the broadcast is sent before navigating back.
                intent = new Intent("com.ellavel.czj.SELECTSCAADDR");
                intent.putExtra("pbean", province);
                intent.putExtra("cbean", city);
                intent.putExtra("abean", bean);
                sendBroadcast(intent);
                ActivityNavigator.backTo(context, AddAddressActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provinces);
        // Stored but not read anywhere in this class.
        this.pageType = getIntent().getStringExtra("type");
        province = (ProvenceBean) getIntent().getSerializableExtra("bean");
        city = (CityBean) getIntent().getSerializableExtra("cbean");

        initDataShowlayout();
    }

    @Override
    public void readDataFromService() {
        super.readDataFromService();
        loadAreas();
    }

}
