/*
 * Wires the login screen's views to LoginActivity fields and click handlers through ButterKnife's
 * Finder. bind looks up each required view by id in source, casts it into the matching field, and
 * attaches a DebouncingOnClickListener to four views that forwards to the activity's handler. The
 * description strings name the field or method, so a failed lookup reports which binding broke.
 * unbind nulls the six view fields but leaves the listeners on the views.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogistics.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener goes onto the view found just before it;
    // the order of the find, cast and listener lines matters.
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_login_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_login_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.cb_login, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.cb_login, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ib_login_phone_clean, "field 'ib_login_phone_clean' and method 'onClickCleanUser'");
    target.ib_login_phone_clean = finder.castView(view, R.id.ib_login_phone_clean, "field 'ib_login_phone_clean'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs onClickCleanUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCleanUser();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_login_psd_clean, "field 'ib_login_psd_clean' and method 'onClickCleanPsd'");
    target.ib_login_psd_clean = finder.castView(view, R.id.ib_login_psd_clean, "field 'ib_login_psd_clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCleanPsd();
      }
    });
    // The service and login buttons are bound only for clicks; LoginActivity keeps no field for
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ib_login_kf, "method 'onClickLoginKf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginKf();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  /**
   * Only the fields are cleared, which lets the views be released from the activity; the click
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_password = null;
    target.mCheckBox = null;
    target.mProgressBar = null;
    target.ib_login_phone_clean = null;
    target.ib_login_psd_clean = null;
  }
}
