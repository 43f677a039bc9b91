/*
 * Connects the views of the task details layout to TaskDetailsActivity's fields and click handlers
 * for ButterKnife. bind looks up each view by id in the source, casts it to the field's type and
 * assigns it, then attaches debounced click listeners that call the activity's handler methods;
 * unbind later sets the fields back to null. bind must run after the layout is inflated, because
 * every lookup is required and ButterKnife fails with the quoted description when an id is absent.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogistics.R;

public class TaskDetailsActivity$$ViewBinder<T extends com.telsarel.honghelogistics.ui.activity.TaskDetailsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every lookup; each findRequiredView followed by castView handles one id.
		View view;
		view = finder.findRequiredView(source, R.id.ll_task_detail_content,
				"field 'll_task_detail_content'");
		// castView checks the found view against the field's declared type, here LinearLayout, and
		// reports the same description if it does not match.
		target.ll_task_detail_content = finder.castView(view,
				R.id.ll_task_detail_content, "field 'll_task_detail_content'");
		view = finder.findRequiredView(source, R.id.progressBar,
				"field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar,
				"field 'progressBar'");
		view = finder.findRequiredView(source, R.id.tv_global_nodata,
				"field 'tv_global_nodata'");
		target.tv_global_nodata = finder.castView(view, R.id.tv_global_nodata,
				"field 'tv_global_nodata'");
		view = finder.findRequiredView(source, R.id.tv_order_num,
				"field 'tv_order_num'");
		target.tv_order_num = finder.castView(view, R.id.tv_order_num,
				"field 'tv_order_num'");
		view = finder.findRequiredView(source, R.id.tv_task_content,
				"field 'tv_task_content'");
		target.tv_task_content = finder.castView(view, R.id.tv_task_content,
				"field 'tv_task_content'");
		view = finder.findRequiredView(source, R.id.tv_task_status,
				"field 'tv_task_status'");
		target.tv_task_status = finder.castView(view, R.id.tv_task_status,
				"field 'tv_task_status'");
		view = finder.findRequiredView(source, R.id.tv_task_start_location,
				"field 'tv_task_start_location'");
		target.tv_task_start_location = finder.castView(view,
				R.id.tv_task_start_location, "field 'tv_task_start_location'");
		view = finder.findRequiredView(source, R.id.tv_task_end_location,
				"field 'tv_task_end_location'");
		target.tv_task_end_location = finder.castView(view,
				R.id.tv_task_end_location, "field 'tv_task_end_location'");
		view = finder.findRequiredView(source, R.id.tv_PickupTime,
				"field 'tv_PickupTime'");
		target.tv_PickupTime = finder.castView(view, R.id.tv_PickupTime,
				"field 'tv_PickupTime'");
		view = finder.findRequiredView(source, R.id.tv_DeliveryTime,
				"field 'tv_DeliveryTime'");
		target.tv_DeliveryTime = finder.castView(view,
				R.id.tv_DeliveryTime, "field 'tv_DeliveryTime'");
		view = finder.findRequiredView(source, R.id.tv_DriverPhone,
				"field 'tv_DriverPhone'");
		target.tv_DriverPhone = finder.castView(view,
				R.id.tv_DriverPhone, "field 'tv_DriverPhone'");
		// This id backs both a field and a click handler, so the description names both and any
		// lookup error points at each of them.
		view = finder.findRequiredView(source, R.id.btn_details_dlivery,
				"field 'btn_details_dlivery' and method 'onClickDetails'");
		target.btn_details_dlivery = finder.castView(view,
				R.id.btn_details_dlivery, "field 'btn_details_dlivery'");
		// DebouncingOnClickListener drops a click that arrives while a previous one is still being
		// handled, so two taps at the same moment reach onClickDetails once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickDetails();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_details_sign,
				"field 'btn_details_sign' and method 'onClickDetailsSign'");
		target.btn_details_sign = finder.castView(view,
				R.id.btn_details_sign, "field 'btn_details_sign'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickDetailsSign();
			}
		});
		// These three ids have no field in the activity: only a listener is attached, and unbind
		// has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.tv_details_start_location,
				"method 'onClickDetailsStartLocation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickDetailsStartLocation();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_details_end_location,
				"method 'onClickDetailsEndLocation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickDetailsEndLocation();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_call_phone,
				"method 'onClickCallPhone'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickCallPhone();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the thirteen fields assigned in bind are set to null; the click listeners stay
		// attached to their views.
		target.ll_task_detail_content = null;
		target.progressBar = null;
		target.tv_global_nodata = null;
		target.tv_order_num = null;
		target.tv_task_content = null;
		target.tv_task_status = null;
		target.tv_task_start_location = null;
		target.tv_task_end_location = null;
		target.tv_PickupTime = null;
		target.tv_DeliveryTime = null;
		target.tv_DriverPhone = null;
		target.btn_details_dlivery = null;
		target.btn_details_sign = null;
	}
}
