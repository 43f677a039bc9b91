/*
 * Connects MyTaskAdapter.MyTaskHolder's fields and click methods to the views of one task row.
 * bind looks up each required view by id, casts it into the matching holder field, and gives both
 * buttons a DebouncingOnClickListener that forwards to the holder's onClickOK or
 * onClickCustomerSign. unbind clears only the eight view fields; the click listeners stay on the
 * views. The description strings appear in the error ButterKnife raises when a required view is
 * missing from the layout.
 */
package com.telsarel.honghelogistics.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogistics.R;

public class MyTaskAdapter$MyTaskHolder$$ViewBinder<T extends MyTaskAdapter.MyTaskHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_number, "field 'tv_task_number'");
    target.tv_task_number = finder.castView(view, R.id.tv_task_number, "field 'tv_task_number'");
    view = finder.findRequiredView(source, R.id.tv_task_status, "field 'tv_task_status'");
    target.tv_task_status = finder.castView(view, R.id.tv_task_status, "field 'tv_task_status'");
    view = finder.findRequiredView(source, R.id.tv_task_start_location, "field 'tv_task_start_location'");
    target.tv_task_start_location = finder.castView(view, R.id.tv_task_start_location, "field 'tv_task_start_location'");
    view = finder.findRequiredView(source, R.id.tv_task_end_location, "field 'tv_task_end_location'");
    target.tv_task_end_location = finder.castView(view, R.id.tv_task_end_location, "field 'tv_task_end_location'");
    view = finder.findRequiredView(source, R.id.tv_task_content, "field 'tv_task_content'");
    target.tv_task_content = finder.castView(view, R.id.tv_task_content, "field 'tv_task_content'");
    view = finder.findRequiredView(source, R.id.tv_task_time, "field 'tv_task_time'");
    target.tv_task_time = finder.castView(view, R.id.tv_task_time, "field 'tv_task_time'");
    // Looked up once and used both for the field and for the click listener.
    view = finder.findRequiredView(source, R.id.btn_ok_delivery, "field 'btn_ok_delivery' and method 'onClickOK'");
    target.btn_ok_delivery = finder.castView(view, R.id.btn_ok_delivery, "field 'btn_ok_delivery'");
    // Debouncing means that several rapid taps lead to a single onClickOK call, so duplicate
    // pickup requests are less likely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOK();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_sign, "field 'btn_customer_sign' and method 'onClickCustomerSign'");
    target.btn_customer_sign = finder.castView(view, R.id.btn_customer_sign, "field 'btn_customer_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomerSign();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_task_number = null;
    target.tv_task_status = null;
    target.tv_task_start_location = null;
    target.tv_task_end_location = null;
    target.tv_task_content = null;
    target.tv_task_time = null;
    target.btn_ok_delivery = null;
    target.btn_customer_sign = null;
  }
}
