/*
 * Finds the fragment's progress bar, empty-data text and error view in the source view and stores
 * them in the target's fields. It also wires the retry button to the target's onClickLoadData
 * through a debouncing click listener. unbind clears the three view fields again.
 */
package com.telsarel.honghelogistics.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;

public class MessageFragment$$ViewBinder<T extends com.telsarel.honghelogistics.ui.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_global_nodata, "field 'tv_global_nodata'");
    target.tv_global_nodata = finder.castView(view, R.id.tv_global_nodata, "field 'tv_global_nodata'");
    view = finder.findRequiredView(source, R.id.home_error, "field 'home_error'");
    target.home_error = view;
    // No field keeps the retry button; it is looked up only to attach the listener, so unbind has
    // nothing of its own to clear for it.
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'onClickLoadData'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickLoadData();
        }
      });
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.tv_global_nodata = null;
    target.home_error = null;
  }
}
