/*
 * Connects WebViewActivity to its layout for ButterKnife. bind looks up the web view, progress bar
 * and no-data text by id and casts each to its field type, throwing when one is missing; unbind
 * clears all three fields.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;

public class WebViewActivity$$ViewBinder<T extends com.telsarel.honghelogistics.ui.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_global_nodata, "field 'tv_global_nodata'");
    target.tv_global_nodata = finder.castView(view, R.id.tv_global_nodata, "field 'tv_global_nodata'");
  }

  @Override
  public void unbind(T target) {
    // unbind does not destroy the web view; WebViewActivity.onDestroy does that separately.
    target.mWebView = null;
    target.progressBar = null;
    target.tv_global_nodata = null;
  }
}
