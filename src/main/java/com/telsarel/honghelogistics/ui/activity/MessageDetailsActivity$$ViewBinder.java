/*
 * Binds the message details layout to MessageDetailsActivity's six view fields through
 * ButterKnife's Finder. Each id is looked up as required and cast to the field's type, with a
 * description that names the field if the lookup fails. No click listeners are set. unbind nulls
 * the same six fields.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;

/**
 * The WebView, progressBar and tv_global_nodata bound here are the three views that
 * MessageDetailsActivity.showUI switches between.
 */
public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_details_title, "field 'tv_new_details_title'");
    target.tv_new_details_title = finder.castView(view, R.id.tv_new_details_title, "field 'tv_new_details_title'");
    view = finder.findRequiredView(source, R.id.tv_new_details_des, "field 'tv_new_details_des'");
    target.tv_new_details_des = finder.castView(view, R.id.tv_new_details_des, "field 'tv_new_details_des'");
    view = finder.findRequiredView(source, R.id.rl_new_details_title, "field 'rl_new_details_title'");
    target.rl_new_details_title = finder.castView(view, R.id.rl_new_details_title, "field 'rl_new_details_title'");
    view = finder.findRequiredView(source, R.id.wv_new_details, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_new_details, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_global_nodata, "field 'tv_global_nodata'");
    target.tv_global_nodata = finder.castView(view, R.id.tv_global_nodata, "field 'tv_global_nodata'");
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
