/*
 * Guide screen with the shared title bar hidden. Its start button opens LoginActivity and finishes
 * this activity, so Back from the login screen does not return here.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.global.AppComponent;

/**
 * 引导页: 每个版本显示一次, 进入登录页
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        rl_main_title.setVisibility(View.GONE);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing right after starting the login screen removes the guide from the back
                // stack.
                finish();
            }
        });
    }
}
