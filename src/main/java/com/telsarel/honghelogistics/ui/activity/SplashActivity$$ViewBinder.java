/*
 * Looks up the required splash image view in the given source and stores it as the target's
 * mImageView. unbind sets that field back to null, and no listeners are attached.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_splash_image, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
  }
}
