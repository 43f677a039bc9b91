/*
 * Connects MineFragment to its inflated layout: bind looks up each view by resource id in source,
 * stores five of them in the fragment's fields and attaches click listeners that forward to the
 * fragment's handler methods. unbind clears those fields again. bind must run after the fragment's
 * layout exists and before any bound field is read. unbind reverses only the field assignments and
 * leaves the listeners attached to the views.
 */
package com.telsarel.honghelogistics.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogistics.R;

public class MineFragment$$ViewBinder<T extends com.telsarel.honghelogistics.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent, so
    // every id looked up here must exist in the layout. The avatar view is looked up once and used
    // both to fill mine_icon and to receive a click handler.
    view = finder.findRequiredView(source, R.id.iv_mine_icon, "field 'mine_icon' and method 'onClickUpdateIcon'");
    target.mine_icon = finder.castView(view, R.id.iv_mine_icon, "field 'mine_icon'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap calls onClickUpdateIcon once. Every listener below uses the
    // same class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickUpdateIcon();
      }
    });
    // The description strings name the target field, which is why tv_mine_usernumber's lookup
    // reports field tv_mine_user.
    view = finder.findRequiredView(source, R.id.tv_mine_username, "field 'tv_mine_username'");
    target.tv_mine_username = finder.castView(view, R.id.tv_mine_username, "field 'tv_mine_username'");
    view = finder.findRequiredView(source, R.id.tv_mine_usernumber, "field 'tv_mine_user'");
    target.tv_mine_user = finder.castView(view, R.id.tv_mine_usernumber, "field 'tv_mine_user'");
    view = finder.findRequiredView(source, R.id.tv_mine_version_updpate, "field 'tv_mine_version_updpate'");
    target.tv_mine_version_updpate = finder.castView(view, R.id.tv_mine_version_updpate, "field 'tv_mine_version_updpate'");
    view = finder.findRequiredView(source, R.id.tv_mine_wipe_cache, "field 'tv_mine_wipe_cache'");
    target.tv_mine_wipe_cache = finder.castView(view, R.id.tv_mine_wipe_cache, "field 'tv_mine_wipe_cache'");
    // From here on, views are looked up only to attach handlers. No field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_user_layout, "method 'onClickUserLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickUserLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_update_password, "method 'onClickUpdatePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickUpdatePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_bouta_us, "method 'onClickAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_contact_us, "method 'onClickContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickContactUs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_opinion, "method 'onClickOpinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickOpinion();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_version_updpate, "method 'onClickUpdateVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickUpdateVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_wipe_cache, "method 'onClickWipeCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickWipeCache();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_agreement, "method 'onClickAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickAgreement();
      }
    });
  }

  /**
   * Only the five stored view fields are reset to null, so the fragment no longer holds the
   * destroyed views. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mine_icon = null;
    target.tv_mine_username = null;
    target.tv_mine_user = null;
    target.tv_mine_version_updpate = null;
    target.tv_mine_wipe_cache = null;
  }
}
