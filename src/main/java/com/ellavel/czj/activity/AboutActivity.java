/*
 * Shows the about screen: a titled page with a back button, the app's version name, and a link
 * that opens the shared web-view activity. onCreate sets the layout and then calls initData, which
 * looks up the views and wires clicks back to this activity's onClick.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.utils.Utils;

public class AboutActivity extends BaseFragmentActivity {
    private TextView linkView = null;
    private TextView versionText = null;

    @Override
    public void initData() {
        super.initData();
        setTitleText("关于我们");
        setLeftView(R.drawable.back, false);
        linkView = (TextView) findViewById(R.id.link);
        linkView.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version_text);
        // If the version lookup throws, the exception is swallowed and the text view keeps
        // whatever the layout gave it.
        try {
            versionText.setText("车之健 版本:  V" + Utils.getVersionName(context));
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.link:
                Intent intent = new Intent(context, AllInfoAtWebviewActivity.class);
                // The web-view activity reads this "type" extra to choose its content.
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initData();
    }
}
