/*
 * Base for the screens below. onCreate installs a shared title-bar layout, inflates the subclass
 * layout into its content frame, binds views, runs the subclass's injection hook and finally the
 * subclass's setup hook, always in that order. Subclasses fill in the three abstract hooks and may
 * hide or retitle the bar in setCreateView. The class also tracks at most one progress dialog. It
 * keeps an isShowThis flag that asynchronous callbacks read so they skip UI work once the screen
 * is destroyed.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.global.AppApplication;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.ui.dialog.ContactCustomeDialog;
import com.telsarel.honghelogistics.utils.UIUtils;

import javax.inject.Inject;

/**
 * 带标题栏的页面基类: 标题栏下放入子类的布局, 绑定控件, 注入, 再交给子类初始化
 */
public abstract class BaseActivity extends Activity {
    /**
     * Set only if the subclass's setupActivityComponent injects it. A subclass whose hook injects
     * nothing leaves it null.
     */
    @Inject
    ApiManager apiManager;
    protected RelativeLayout rl_main_title;
    protected TextView tv_bar_title;
    protected ImageButton ib_bar_kf;
    /**
     * True from onCreate until onDestroy. Callbacks check it before touching views or finishing a
     * screen that may already be gone.
     */
    protected boolean isShowThis = true;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract void setCreateView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowThis = true;
        setContentView(R.layout.activity_base);
        rl_main_title = (RelativeLayout) findViewById(R.id.rl_main_title);
        tv_bar_title = (TextView) findViewById(R.id.tv_bar_title);
        ib_bar_kf = (ImageButton) findViewById(R.id.ib_bar_kf);
        ib_bar_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系客服
                ContactCustomeDialog dialog = new ContactCustomeDialog(BaseActivity.this, apiManager);
                dialog.showDialog();
            }
        });
        // The subclass layout is attached into fl_base_content, below the title bar. This must
        // come before ButterKnife.bind and setCreateView, because their view lookups need those
        // views to exist.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        ButterKnife.bind(this);
        // Injection runs after binding but before setCreateView, so setup code can already use
        // injected fields.
        setupActivityComponent(AppApplication.getsInstance().getAppComponent());
        setCreateView(savedInstanceState);
    }

    /**
     * Dismisses any earlier dialog first, so only one spinner is tracked. setContentView after
     * show() replaces the progress dialog's own content with the global_progressbar layout.
     */
    public void showPgDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this, R.style.dialog);
        progressDialog.show();
        View v = UIUtils.inflate(R.layout.global_progressbar);
        v.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        progressDialog.setContentView(v);
        // Outside touches don't close it, so dismissDialog or onDestroy has to end it.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before dismissing, so callbacks that arrive later treat the screen
        // as gone. Dismissing here keeps the dialog from outliving its window.
        isShowThis = false;
        dismissDialog();
        super.onDestroy();
    }
}
