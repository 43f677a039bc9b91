/*
 * Connects UpdatePasswordActivity to its layout for ButterKnife. bind looks up the three password
 * fields and the submit button in the given source and wires the button to onClickCommit; unbind
 * clears the field references.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogistics.R;

public class UpdatePasswordActivity$$ViewBinder<T extends com.telsarel.honghelogistics.ui.activity.UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, so binding stops with an
    // exception instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.et_change_oldPass, "field 'et_change_oldPass'");
    target.et_change_oldPass = finder.castView(view, R.id.et_change_oldPass, "field 'et_change_oldPass'");
    view = finder.findRequiredView(source, R.id.et_change_newPass, "field 'et_change_newPass'");
    target.et_change_newPass = finder.castView(view, R.id.et_change_newPass, "field 'et_change_newPass'");
    view = finder.findRequiredView(source, R.id.et_change_newPass_again, "field 'et_change_newPass_again'");
    target.et_change_newPass_again = finder.castView(view, R.id.et_change_newPass_again, "field 'et_change_newPass_again'");
    view = finder.findRequiredView(source, R.id.btn_changePass, "method 'onClickCommit'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, on top of the activity's own
    // fast-click check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickCommit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.et_change_oldPass = null;
    target.et_change_newPass = null;
    target.et_change_newPass_again = null;
  }
}
