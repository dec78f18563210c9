/*
 * Collects a delivery address, either new or edited, checks it, and submits it on a background
 * thread. Edit mode is chosen when the launching intent carries "type" 1, and the AddrinfoBean
 * passed as "info" then fills the form. The region is picked in separate province, city and area
 * screens. The area screen sends the "com.ellavel.czj.SELECTSCAADDR" broadcast, which the receiver
 * registered here listens for. submit runs validateInput, which also stores the trimmed field
 * values, before AddAddressTask starts; buildParams reads those stored values.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.entity.AreaBean;
import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.ProvenceBean;
import com.ellavel.czj.utils.NameValuePair;
import com.ellavel.czj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseFragmentActivity {
    private EditText receiverEdit;
    private EditText mobileEdit;
    private LinearLayout regionLayout = null;
    private TextView regionText = null;
    private EditText addressEdit;
    ProvenceBean provinceBean = null;
    CityBean cityBean = null;
    AreaBean areaBean = null;
    ImageView clearButton = null;
    private String receiver = "";
    private String mobile = "";
    private String detailAddress = "";
    /**
     * 1 means editing the address in addrInfo; any other value means adding a new one.
     */
    int editMode = 0;
    AddrinfoBean addrInfo = null;
    /**
     * The province, city and county names that buildParams sends; they are filled by fillForm or
     * applySelectedRegion.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    BroadcastReceiver addressReceiver = new AddressReceiver(this);


    @SuppressLint("HandlerLeak")
    Handler handler = new AddAddressHandler(this);

    private TextWatcher textWatcher = new AddressTextWatcher(this);


    private void fillForm() {
        // Only edit mode prefills. In add mode the form keeps the mobile number that initData
        // loaded from preferences.
        if (editMode == 1) {
            receiverEdit.setText(addrInfo.receiver);
            mobileEdit.setText(addrInfo.mobile);
            addressEdit.setText(addrInfo.addr);
            regionText.setText(addrInfo.province + "  " + addrInfo.city + "  " + addrInfo.county);
            clearButton.setVisibility(View.VISIBLE);
            province = addrInfo.province;
            city = addrInfo.city;
            county = addrInfo.county;
        }
    }

    private void registerAddressReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ellavel.czj.SELECTSCAADDR");
        registerReceiver(this.addressReceiver, filter);
    }

    /**
     * 填充用户所选择的区域详细信息
     * */
    final void applySelectedRegion() {
        // Only provinceBean is checked; the city and area beans are read as if they were set
        // together with it.
        if (provinceBean != null) {
            province = provinceBean.name;
            city = cityBean.name;
            county = areaBean.name;
            regionText.setText(provinceBean.name + "  " + cityBean.name + "  "
                    + areaBean.name);
        }
    }


    /**
     * Returns the first failing check's message, or "" when every check passes. Blank fields are
     * tested before length and format. For example, a detail address "abc" (3 chars) fails the
     * last check, while "abcd" passes. As a side effect it stores receiver, mobile and
     * detailAddress for buildParams, so it must run first.
     */
    private String validateInput() {
        receiver = this.receiverEdit.getText().toString().trim();
        mobile = this.mobileEdit.getText().toString().trim();
        detailAddress = this.addressEdit.getText().toString().trim();
        if (receiver.equals("")) {
            return "收货人姓名不能为空";
        } else if (mobileEdit.getText().toString().trim().equals("")) {
            return "联系电话不能为空";
        } else if (regionText.getText().toString().trim().equals("")) {
            return "所在区域不能为空";
        } else if (addressEdit.getText().toString().trim().equals("")) {
            return "详细地址不能为空";
        } else if (receiver.length() > 10) {
            return "收货人姓名不能超过10个字符";
        } else if (!Utils.isMobileNO(mobile)) {
            return "电话号码格式不正确";
        } else if (detailAddress.length() < 4) {
            return "详细地址长度必需大于4个字符";
        } else {
            return "";
        }
    }

    /**
     * Builds the form fields for the add or edit request. In add mode addr.id is "0"; in edit mode
     * it is the existing address id.
     */
    final List<NameValuePair> buildParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("addr.receiver", "" + receiver));
        params.add(new NameValuePair("addr.province", "" + province));
        params.add(new NameValuePair("addr.city", "" + city));
        params.add(new NameValuePair("addr.county", "" + county));
        params.add(new NameValuePair("addr.addr", "" + detailAddress));
        params.add(new NameValuePair("addr.mobile", "" + mobile));
        if (editMode == 1) {
            params.add(new NameValuePair("addr.id", "" + addrInfo.id));
        } else {
            params.add(new NameValuePair("addr.id", "0"));
        }
        return params;
    }

    private void submit() {
        String validateResult = this.validateInput();
        // An empty result means valid. Anything else is shown as a toast and nothing is sent.
        if (!"".equals(validateResult)) {
            showToast(validateResult);
        } else {
            showProgressDialog("正在提交...");
            // The network work runs off the UI thread, and the progress dialog stays up until
            // something outside this method dismisses it.
            new Thread(new AddAddressTask(this)).start();
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑收货地址");
        setLeftView(R.drawable.back, false);
        setRightView(R.string.done, true);
        receiverEdit = (EditText) findViewById(R.id.name);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        // Prefills the phone with the saved "mobile" preference; fillForm runs afterwards, so an
        // edited address overrides it.
        mobileEdit.setText(Utils.getpreference(context, "mobile"));
        addressEdit = (EditText) findViewById(R.id.address);
        regionLayout = (LinearLayout) findViewById(R.id.layout_region);
        regionLayout.setOnClickListener(this);
        regionText = (TextView) findViewById(R.id.region);
        addressEdit.addTextChangedListener(textWatcher);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        fillForm();
        // Registered in initData and unregistered in onDestroy, so the receiver lives as long as
        // the activity.
        registerAddressReceiver();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightView:
                submit();
                break;
            case R.id.layout_region:
                Intent intent = new Intent(context,
                        AddrSelectProvenceActivity.class);
                startActivity(intent);
                break;
            case R.id.clear_button:
                addressEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Both the mode and the "info" extra must be read before initData, because fillForm
        // depends on them.
        editMode = getIntent().getIntExtra("type", 0);
        if (editMode == 1) {
            addrInfo = (AddrinfoBean) getIntent().getSerializableExtra("info");
        }
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.addressReceiver != null) {
            unregisterReceiver(this.addressReceiver);

        }
    }
}
