/*
 * Connects OpinionActivity to its layout. bind looks up the required content field and stores it
 * on the target, then puts a debounced click listener on the commit view that calls onClickCommit.
 * unbind clears only the field, so the click listener stays on the view.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogistics.R;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_opinion_content, "field 'et_opinion_content'");
    target.et_opinion_content = finder.castView(view, R.id.et_opinion_content, "field 'et_opinion_content'");
    view = finder.findRequiredView(source, R.id.tv_opinion_commit, "method 'onClickCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickCommit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_opinion_content = null;
  }
}
