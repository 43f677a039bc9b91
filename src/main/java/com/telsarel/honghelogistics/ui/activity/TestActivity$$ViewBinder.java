/*
 * Binds TestActivity's RecyclerView and progress bar from the activity_test layout for
 * ButterKnife, failing with the quoted description if either id is missing, and unbind sets both
 * fields back to null.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;

public class TestActivity$$ViewBinder<T extends com.telsarel.honghelogistics.ui.activity.TestActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.repos_rv_list, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.repos_rv_list, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
		target.pbLoading = finder.castView(view, R.id.pbLoading, "field 'pbLoading'");
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.pbLoading = null;
	}
}
