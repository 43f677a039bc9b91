/*
 * Shows a single server article as HTML in a WebView. setCreateView reads the title and article
 * code from the launching Intent and configures the WebView. It requests the article only when the
 * code is non-empty. getData then moves the screen between loading, content and no-data states
 * through showUI, and the WebView is paused, resumed and destroyed along with the activity.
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
import android.widget.TextView;

import butterknife.Bind;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.ArticleEntity;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

public class WebViewActivity extends BaseActivity {
	private static final String KEY_INTENT="key_intent";
	private static final String KEY_TITLE="key_title";
	/**
	 * Each newIntent call stores its new Intent here, replacing the previous one.
	 */
	private static Intent sIntent;
	@Bind(R.id.wv_content)  WebView mWebView;
	@Bind(R.id.progressBar) ProgressBar progressBar;

	@Inject ApiManager apiService;
	@Bind(R.id.tv_global_nodata) TextView tv_global_nodata;
	private String articleCode;
	private String title;
	public static Intent newIntent(Activity activity, String title,String articleCode) {
		sIntent = new Intent(activity, WebViewActivity.class);
		sIntent.putExtra(KEY_INTENT,articleCode);
		sIntent.putExtra(KEY_TITLE,title);
		return sIntent;
	}

	@Override
	protected int getLayoutId () {
		return R.layout.activity_webview;
	}

	@Override
	protected void setupActivityComponent (AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	protected void setCreateView (@Nullable Bundle savedInstanceState) {
		title = getIntent().getStringExtra(KEY_TITLE);
		articleCode = getIntent().getStringExtra(KEY_INTENT);
		initView();
		// Without an article code no request is made, so only the title from the Intent is shown.
		if (!StringUtils.isEmpty(articleCode)) {
			initData();
		}
	}

	private void initData () {
		getData();
	}

	@JavascriptInterface private void initView () {
		tv_bar_title.setText(title);
		WebSettings settings = mWebView.getSettings();
		// JavaScript and DOM storage are turned on for the loaded article markup.
		settings.setJavaScriptEnabled(true);
		// A color of 0 makes the web view background fully transparent.
		mWebView.setBackgroundColor(0);//设置背景色
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//网页适配屏幕
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		// Consuming long clicks stops the WebView's default long-press behavior, such as text
		// selection.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick (View view) {
				return true;
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			// Returning true cancels every navigation the page starts, so tapped links never leave
			// the article.
			@Override public boolean shouldOverrideUrlLoading (WebView view, String url) {
				return true;
			}
		});
	}

	private String getNewContent (String htmltext) {
		// Adds an inline style to every opening img and table tag so they fit the screen width;
		// for example, <img src='a'> becomes <img style='max-width:100%;height:auto;' src='a'>.
		return htmltext.replace("<img", "<img style='max-width:100%;height:auto;'")
				.replace("<table", "<table style='max-width:100%;height:auto;'");
	}

	@Override
	protected void onPause () {
		super.onPause();
		if (mWebView != null) mWebView.onPause();
	}

	@Override
	protected void onResume () {
		super.onResume();
		if (mWebView != null) mWebView.onResume();
	}


	@Override
	protected void onDestroy () {
		super.onDestroy();
		if (mWebView != null) {
			// Clears the cache, including disk files, then destroys the view and nulls it so that
			// later null checks skip it.
			mWebView.clearCache(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mWebView.removeAllViews();
			}
			mWebView.destroy();
			mWebView = null;
		}
	}

	public void getData () {
		showUI(0);
		// Asks for the first page of up to 10 matching articles; only the first one returned is
		// shown.
		String jsonPostParameter = "{start:0,limit:10,ArticleCode:\"" + articleCode + "\"}";
			apiService.
					getArticle_Model(jsonPostParameter, new SimpleCallback<ReturnVo<List<ArticleEntity>>>() {
						@Override public void onError (Throwable error) {
							if (isShowThis){
								ToastUtils.showNetError();
								showUI(2);
							}
						}

						@Override public void onNext (ReturnVo<List<ArticleEntity>> data) {
							// A failed call, a non-success result or an empty list each end in the
							// no-data state, and only while isShowThis holds.
							if (data.getResult() != null && data.getResult().equals(GlobalConstants.SUCCESS)) {
								if (!StringUtils.isEmpty(data.getData())) {
									if (isShowThis){
										String content = data.getData().get(0).getContent();
										String titlecontent = data.getData().get(0).getTitle();
										// The server title is used unless it is empty, in which
										// case the Intent title stays. The body is loaded with no
										// base URL, and an empty body shows placeholder text
										// instead of the resized HTML.
										tv_bar_title.setText(StringUtils.isEmpty(titlecontent)?title:titlecontent);
										//加载网络数据(获取新闻正文,设置新闻正文)
										mWebView.loadDataWithBaseURL(null, StringUtils.isEmpty(content) ? "暂无数据!" : getNewContent(content), "text/html", "utf-8", null);
										LogUtils.d("获取来的数据" + data.getData().get(0).toString());
										showUI(1);
									}
								} else if (isShowThis) {
									showUI(2);
								}
							} else {
								if (isShowThis){
									showUI(2);
								}
							}
						}

						@Override public void onComplete(){
						}
					});
	}

	/**
	 * 切换加载中/内容/无数据的显示状态
	 * @param type
	 */
	private void showUI(int type) {
		// 0 means loading, 1 means content and 2 means no data; each shows exactly one of the
		// three views, and any other value changes nothing.
		if (type == 0) {
			mWebView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tv_global_nodata.setVisibility(View.GONE);
		} else if (type == 1) {
			mWebView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tv_global_nodata.setVisibility(View.GONE);
		} else if (type == 2) {
			mWebView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			tv_global_nodata.setVisibility(View.VISIBLE);
		}
	}
}
