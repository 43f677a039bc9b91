/*
 * Connects HomeFragment to its inflated layout. bind looks up each required view by id in the
 * source and stores it in the matching target field. It also attaches debounced click listeners
 * that forward taps on btn_retry, ib_fk and the two order radio buttons to the fragment's handler
 * methods. unbind nulls the seven view fields again. The description string passed with each
 * lookup names the field or method in the error raised when an id is missing.
 */
package com.telsarel.honghelogistics.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogistics.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // home_error is kept as a plain View; the other fields go through castView, which converts to
    // the field's declared type and reports the id and description if the view is of another type.
    view = finder.findRequiredView(source, R.id.home_error, "field 'home_error'");
    target.home_error = (View) view;
    view = finder.findRequiredView(source, R.id.rv_home_content, "field 'sRecyclerView'");
    target.sRecyclerView = finder.castView(view, R.id.rv_home_content, "field 'sRecyclerView'");
    view = finder.findRequiredView(source, R.id.rg_home, "field 'rg_home'");
    target.rg_home = finder.castView(view, R.id.rg_home, "field 'rg_home'");
    view = finder.findRequiredView(source, R.id.iv_home_nodata, "field 'iv_home_nodata'");
    target.iv_home_nodata = finder.castView(view, R.id.iv_home_nodata, "field 'iv_home_nodata'");
    view = finder.findRequiredView(source, R.id.iv_order_list, "field 'iv_order_list'");
    target.iv_order_list = finder.castView(view, R.id.iv_order_list, "field 'iv_order_list'");
    view = finder.findRequiredView(source, R.id.iv_order_history, "field 'iv_order_history'");
    target.iv_order_history = finder.castView(view, R.id.iv_order_history, "field 'iv_order_history'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'onClickLoadData'");
    // DebouncingOnClickListener drops a click that arrives right after one it has already passed
    // on, so a quick double tap calls onClickLoadData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickLoadData();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_fk, "method 'onClickKF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickKF();
      }
    });
    // The radio buttons are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.rb_order_list, "method 'onClickOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickOrderList();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_order_history, "method 'onClickOrderHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickOrderHistory();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.home_error = null;
    target.sRecyclerView = null;
    target.rg_home = null;
    target.iv_home_nodata = null;
    target.iv_order_list = null;
    target.iv_order_history = null;
    target.progressBar = null;
  }
}
