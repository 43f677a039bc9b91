package com.telsarel.honghelogistics.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_new_details_title, "field 'tv_new_details_title'");
    target.tv_new_details_title = (TextView) finder.castView(view, R.id.tv_new_details_title, "field 'tv_new_details_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_new_details_des, "field 'tv_new_details_des'");
    target.tv_new_details_des = (TextView) finder.castView(view, R.id.tv_new_details_des, "field 'tv_new_details_des'");
    view = (View) finder.findRequiredView(source, R.id.rl_new_details_title, "field 'rl_new_details_title'");
    target.rl_new_details_title = (RelativeLayout) finder.castView(view, R.id.rl_new_details_title, "field 'rl_new_details_title'");
    view = (View) finder.findRequiredView(source, R.id.wv_new_details, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.wv_new_details, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_global_nodata, "field 'tv_global_nodata'");
    target.tv_global_nodata = (TextView) finder.castView(view, R.id.tv_global_nodata, "field 'tv_global_nodata'");
  }

  @Override
  public void unbind(T target) {
    target.tv_new_details_title = null;
    target.tv_new_details_des = null;
    target.rl_new_details_title = null;
    target.mWebView = null;
    target.progressBar = null;
    target.tv_global_nodata = null;
  }
}
