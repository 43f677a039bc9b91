/*
 * Shows one message whose id arrives as an int extra. When the id is not zero, the screen requests
 * the message from the server, passing the stored user id as the viewer. While the request runs,
 * showUI swaps the WebView for a progress bar. On success, refreshUI fills the title and an
 * author/time/views line and loads the HTML body into the WebView; otherwise the no-data text
 * shows. The lifecycle overrides forward pause, resume and destroy to the WebView.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.MessageEntity;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

import javax.inject.Inject;

public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_new_details_title)
    TextView tv_new_details_title;
    @Bind(R.id.tv_new_details_des)
    TextView tv_new_details_des;
    @Bind(R.id.rl_new_details_title)
    RelativeLayout rl_new_details_title;
    @Bind(R.id.wv_new_details)
    WebView mWebView;

    /**
     * Set only from a successful response in onNext; refreshUI reads it, so refreshUI must not run
     * before that.
     */
    private MessageEntity mNews;
    private int messageId;
    /**
     * 转向该页面时的Intent
     */
    private static Intent sIntent;
    /**
     * The extra key shared by newIntent and setCreateView; both must use this same string.
     */
    private static final String Intent_key = "om.txxc.testdemo.ui.activity.NewsDetailsActivity";
    @Inject
    ApiManager apiService;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_global_nodata)
    TextView tv_global_nodata;

    /**
     * 转向该页面时
     *
     * @param activity  发起跳转的页面
     * @param messageId 需要显示的消息Id
     * @return Intent
     */
    public static Intent newIntent(Activity activity, int messageId) {
        // Example: newIntent(activity, 12) returns an Intent for this screen carrying 12 under
        // Intent_key; the caller still has to start it.
        sIntent = new Intent(activity, MessageDetailsActivity.class);
        sIntent.putExtra(Intent_key, messageId);
        return sIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        // A missing extra reads as 0, and 0 skips the request. The screen then keeps the layout's
        // initial visibility, with neither data nor the no-data text shown.
        messageId = getIntent().getIntExtra(Intent_key, 0);
        initView();
        if (messageId != 0) {
            initData();
        }
    }

    @JavascriptInterface
    private void initView() {
        // tv_bar_title and ib_bar_kf are not declared here; this screen sets the bar title and
        // hides the service button.
        tv_bar_title.setText(UIUtils.getString(R.string.message_details));
        ib_bar_kf.setVisibility(View.GONE);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Colour 0 is fully transparent, so the activity background shows behind the page.
        mWebView.setBackgroundColor(0);
        // 使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 将图片调整到适合WebView大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // Returning true consumes long presses, so the WebView's default long-press handling such
        // as text selection does not start.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Returning true keeps the WebView from navigating when a link in the article is tapped,
        // so the loaded content stays on screen.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    private void initData() {
        getGet_NewsModel(messageId);
    }


    private void getGet_NewsModel(int id) {
        // State 0 hides the WebView and the no-data text and shows the progress bar until a
        // callback switches state.
        showUI(0);

        //传的内容Json
        StringBuilder sb = new StringBuilder();
        // Example: with stored user_id 7 and id 12, the body is
        // {MessageType:1,ViewPeople:7,NewsID:12}; a missing user_id gives ViewPeople:0.
        sb.append("{MessageType:1,ViewPeople:");
        sb.append(PrefUtils.getInt("user_id", 0));
        sb.append(",NewsID:" + id + "}");

        apiService.getGet_NewsModel(sb.toString(), new SimpleCallback<ReturnVo<MessageEntity>>() {
            @Override
            public void onError(Throwable e) {
                // Every UI change in these callbacks is guarded by isShowThis; when it is false, a
                // late response changes nothing.
                if (isShowThis) {
                    ToastUtils.showNetError();
                    showUI(2);
                }
            }

            @Override
            public void onNext(ReturnVo<MessageEntity> newsReturnVo) {
                // A success result with null data and any non-success result both end in state 2;
                // only success with data calls refreshUI.
                if (newsReturnVo.getResult() != null && newsReturnVo.getResult().equals(GlobalConstants.SUCCESS)) {
                    //成功
                    //1.正常获取到数据   刷新UI
                    if (newsReturnVo.getData() != null && isShowThis) {
                        mNews = newsReturnVo.getData();
                        LogUtils.d("获取来的数据" + mNews.toString());
                        //刷新数据
                        refreshUI();
                    } else if (isShowThis) {
                        showUI(2);
                    }
                } else {
                    //显示提示页面
                    if (isShowThis) {
                        showUI(2);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @JavascriptInterface
    private void refreshUI() {
        showUI(1);
        //1.标题
        tv_new_details_title.setText(mNews.getNewsTitle() == null ? "" : mNews.getNewsTitle());
        //2.作者/时间/浏览数
        StringBuilder sb = new StringBuilder();
        // Each part of the line is skipped when its value is null, or when hits is 0. A slash
        // follows only a non-empty author or time part. Example: no user name, publish time T and
        // 5 hits gives the time label with T, a slash, then the views label with 5. With 0 hits,
        // the slash after the time remains at the end.
        String text = mNews.getUserName() == null ? "" : ("作者:" + mNews.getUserName());
        sb.append(text);
        sb.append(StringUtils.isEmpty(text) ? "" : "/");

        text = mNews.getPublishTime() == null ? "" : ("时间:" + mNews.getPublishTime());
        sb.append(text);
        sb.append(StringUtils.isEmpty(text) ? "" : "/");

        text = mNews.getHits() == 0 ? "" : ("浏览数:" + mNews.getHits());
        sb.append(text);
        tv_new_details_des.setText(sb.toString());
        //3.文章内容
        String newsContent = mNews.getNewsContent() == null ? "此文章已被删除!" : getNewContent(mNews.getNewsContent());
        // A null body is replaced by a fixed deleted-article message. The HTML is loaded from a
        // string as UTF-8, with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, newsContent, "text/html", "utf-8", null);
    }

    // 增加样式:图片、表格最大宽度100%,高度自适应
    private String getNewContent(String htmltext) {
        // Plain text replacement inserts an inline style after every "<img" and "<table". Example:
        // <img src=a> becomes <img style='max-width:100%;height:auto;' src=a>.
        String html = htmltext.replace("<img", "<img style='max-width:100%;height:auto;'");
        html = html.replace("<table", "<table style='max-width:100%;height:auto;'");
        return html;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check matters because onDestroy sets mWebView to null.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Passing true also clears the disk cache. removeAllViews runs only on API 21 and
            // above, before destroy. The field is then nulled so that later lifecycle calls skip
            // the WebView.
            mWebView.clearCache(true);
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.removeAllViews();
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * @param state 0为加载中  1为加载成功  2为加载失败/无数据
     */
    private void showUI(int state) {
        // Each state makes exactly one of the three views visible; any other value leaves
        // visibility unchanged.
        switch (state) {
            case 0: {
                //加载中
                mWebView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                tv_global_nodata.setVisibility(View.GONE);
                break;
            }
            case 1: {
                //成功
                mWebView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tv_global_nodata.setVisibility(View.GONE);
                break;
            }
            case 2: {
                //失败/无数据
                mWebView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                tv_global_nodata.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
