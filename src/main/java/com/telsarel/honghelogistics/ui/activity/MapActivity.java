/*
 * Shows a start or end location as text. Callers build the launch Intent with newIntent, and
 * setCreateView reads the same three extras back to set the bar title and the text of tv_map.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.global.AppComponent;

/**
 * 地图页: 显示起点或终点的城市和地址. The map SDK's view is not rebuilt here: the plain
 * TextView tv_map stands in for it and shows the city and the address.
 */
public class MapActivity extends BaseActivity {
    /**
     * Private keys shared by newIntent and setCreateView. An Intent built any other way lacks
     * them, and the defaults in setCreateView apply.
     */
    private static final String KEY_START = "key_start";
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_CITY = "key_city";

    public static Intent newIntent(Activity activity, boolean isStart, String address, String city) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra(KEY_START, isStart);
        intent.putExtra(KEY_ADDRESS, address);
        intent.putExtra(KEY_CITY, city);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing flag defaults to true, so the title then shows the start position.
        tv_bar_title.setText(intent.getBooleanExtra(KEY_START, true) ? "起点位置" : "终点位置");
        String city = intent.getStringExtra(KEY_CITY);
        // Either string may be null, and the next line replaces null with empty text. For example,
        // a null city and address X give an empty first line followed by X.
        String address = intent.getStringExtra(KEY_ADDRESS);
        ((TextView) findViewById(R.id.tv_map)).setText((city == null ? "" : city) + "\n" + (address == null ? "" : address));
    }
}
