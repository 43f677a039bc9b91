/*
 * Lists home-screen delivery tasks, one row per TaskEntity, with number, route, description, date,
 * status and two action buttons. Each MyTaskHolder is filled by ButterKnife, renders its entity in
 * bindData and sends taps to three paths: the row opens TaskDetailsActivity, one button confirms
 * pickup and the other applies for customer sign-off. The two button paths send a request through
 * ApiManager. On success the callback changes the shared entity in memory (status 2 or driver
 * status 1) and rebinds the holder only if it still shows that entity. The status number selects
 * the label, colours and button state.
 */
package com.telsarel.honghelogistics.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.TaskEntity;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.activity.TaskDetailsActivity;
import com.telsarel.honghelogistics.utils.DateUtils;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;
import com.telsarel.honghelogistics.widget.srecyclewrview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 首页任务列表
 */
public class MyTaskAdapter extends BaseRecyclerViewAdapter<MyTaskAdapter.MyTaskHolder> {
    private Activity activity;
    private List<TaskEntity> mList;
    /**
     * Written by a row tap and passed to the details screen as the tapped row's position.
     */
    private int pos;
    /**
     * Used by the pickup request and the sign-off request below.
     */
    ApiManager apiService;

    public MyTaskAdapter(Activity activity, List<TaskEntity> list, ApiManager apiService) {
        this.activity = activity;
        this.mList = list;
        this.apiService = apiService;
    }

    @Override
    public MyTaskHolder getViewHolder(View view) {
        return new MyTaskHolder(view);
    }

    @Override
    public View getItemView(int viewType, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_task_layout, parent, false);
        return view;
    }

    @Override
    public void onBindViewHolder(MyTaskHolder holder, int position) {
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_task_number)
        TextView tv_task_number;
        @Bind(R.id.tv_task_status)
        TextView tv_task_status;
        @Bind(R.id.tv_task_start_location)
        TextView tv_task_start_location;
        @Bind(R.id.tv_task_end_location)
        TextView tv_task_end_location;
        @Bind(R.id.tv_task_content)
        TextView tv_task_content;
        @Bind(R.id.tv_task_time)
        TextView tv_task_time;
        @Bind(R.id.btn_ok_delivery)
        Button btn_ok_delivery;
        @Bind(R.id.btn_customer_sign)
        Button btn_customer_sign;
        TaskEntity mTaskEntity;
        private int poss;

        public MyTaskHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields and wires the @OnClick methods through
            // MyTaskAdapter$MyTaskHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindData(TaskEntity taskEntity) {
            mTaskEntity = taskEntity;
            // Null fields become empty text, so a recycled row never keeps the previous task's
            // values.
            tv_task_number.setText(mTaskEntity.getTask_Num() == null ? "" : mTaskEntity.getTask_Num());
            tv_task_start_location.setText(mTaskEntity.getDeliveryCityStr() == null ? "" : mTaskEntity.getDeliveryCityStr());
            tv_task_end_location.setText(mTaskEntity.getDestinationCityStr() == null ? "" : mTaskEntity.getDestinationCityStr());
            tv_task_content.setText(mTaskEntity.getBaseInfo() == null ? "" : mTaskEntity.getBaseInfo());
            String orderTime = mTaskEntity.getOrderTime() == null ? "" : mTaskEntity.getOrderTime();
            // Keeps only the first ten characters; for a value laid out as yyyy-MM-dd HH:mm:ss
            // that is the date part, and shorter values are shown whole.
            tv_task_time.setText(orderTime.length() > 10 ? orderTime.substring(0, 10) : orderTime);
            setShowColor(mTaskEntity.getStatus());
            // The new marker shows only for an unviewed task (viewStatus 0) whose status is below
            // 3. For example, status 2 unviewed shows it, and status 3 hides it.
            isShowNews(mTaskEntity.getViewStatus() == 0 && mTaskEntity.getStatus() < 3);
        }

        @Override
        public void onClick(View view) {
            pos = getPosition();
            // The task number is turned into a string by concatenating it with "".
            activity.startActivity(TaskDetailsActivity.newIntent(activity, "" + mTaskEntity.getNumber(), mTaskEntity.getStatus(), pos));
        }

        @OnClick(R.id.btn_ok_delivery)
        void onClickOK() {
            // When DateUtils.isDateThis returns 1 for the pickup time, a toast is shown and no
            // request is sent.
            if (1 == DateUtils.isDateThis(mTaskEntity.getPickupTime())) {//还没到时间
                ToastUtils.showToast("还没到提货时间哦!");
                return;
            }
            if (2 != mTaskEntity.getStatus()) {
                // The toast below appears as soon as the request is started, before the server
                // answers.
                delivery_Status(mTaskEntity.getNumber(), mTaskEntity, this);
                ToastUtils.showToast("确认提货" + mTaskEntity.getTask_Num());
            }

        }

        @OnClick(R.id.btn_customer_sign)
        void onClickCustomerSign() {
            // A sign-off request is sent only when the task is not at status 1 and the driver
            // status is not already 1.
            if (mTaskEntity != null && mTaskEntity.getStatus() != 1 && mTaskEntity.getDriver_Status() != 1) {

                task_Application(mTaskEntity.getNumber(), mTaskEntity, this);
            }
        }

        /**
         * i is the 1-based task status used as an index into status_task, so status 1 shows
         * statusTexts[0].
         */
        private void setShowColor(int i) {
            String[] statusTexts = UIUtils.getStringArray(R.array.status_task);
            tv_task_status.setText(statusTexts[i - 1]);
            // Both buttons are made visible first because a reused holder may have hidden them for
            // an earlier status of 3 or more.
            btn_ok_delivery.setVisibility(View.VISIBLE);
            btn_customer_sign.setVisibility(View.VISIBLE);
            if (i == 1) {//待提货
                tv_task_status.setTextColor(UIUtils.getColor(R.color.text_title_color));
                btn_ok_delivery.setText("确认提货");
                btn_ok_delivery.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_select));
                btn_customer_sign.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_bg_default));
                btn_customer_sign.setText("客户签收");
            } else if (i == 2) {//已提货
                tv_task_status.setTextColor(UIUtils.getColor(R.color.green_home));
                btn_ok_delivery.setText("已提货");
                btn_ok_delivery.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_bg_default));
                // Driver status 1 means sign-off was already requested, so the button reads as
                // waiting and uses the default background.
                btn_customer_sign.setText(mTaskEntity.getDriver_Status() == 1 ? "等待审核" : "客户签收");
                btn_customer_sign.setBackgroundDrawable(UIUtils.getDrawable(mTaskEntity.getDriver_Status() == 1 ? R.drawable.btn_bg_default : R.drawable.btn_select));
            } else if (i >= 3) {
                tv_task_status.setTextColor(UIUtils.getColor(R.color.red_home));
                btn_ok_delivery.setVisibility(View.GONE);
                btn_customer_sign.setVisibility(View.GONE);
            } else {
                tv_task_status.setTextColor(UIUtils.getColor(R.color.text_title_color));
                btn_ok_delivery.setVisibility(View.VISIBLE);
                btn_customer_sign.setVisibility(View.VISIBLE);
            }
        }

        private void isShowNews(boolean isnew) {//在单号右侧显示或隐藏new标识
            // setCompoundDrawables draws each drawable at its existing bounds, so the size comes
            // from what UIUtils.getDrawables returns.
            tv_task_number.setCompoundDrawables(UIUtils.getDrawables(R.drawable.sy_danhao), null, isnew ? UIUtils.getDrawables(R.drawable.new1) : null, null);
        }

    }

    //任务提货
    private void delivery_Status(int num, final TaskEntity taskEntity, final MyTaskHolder holder) {
        // The body is built by hand. For number 42 it is {Number:"42"}, with the key unquoted.
        apiService.delivery_Status("{Number:\"" + num + "\"}", new SimpleCallback<ReturnVo>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetError();
                LogUtils.d("请求失败!" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ReturnVo returnVo) {

                // Success means the result equals GlobalConstants.SUCCESS; a null or different
                // result shows the failure toast.
                if (returnVo.getResult() != null && GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                    ToastUtils.showToast("提取成功!");
                    if (taskEntity != null && holder != null) {
                        // The shared entity is changed so that every later bind shows status 2
                        // (picked up) without a reload.
                        taskEntity.setStatus(2);
                        // A holder recycled for another row meanwhile is left alone; the entity's
                        // own row shows the new status when it is bound.
                        if (holder.mTaskEntity == taskEntity) holder.bindData(taskEntity);
                    }
                } else {
                    ToastUtils.showToast("提取失败,请稍后重试!");
                }
            }
        });
    }

    //客户签收申请
    private void task_Application(int num, final TaskEntity taskEntity, final MyTaskHolder holder) {
        // Uses the same body format as the pickup request, sent to the sign-off endpoint.
        apiService.task_Application("{Number:\"" + num + "\"}", new SimpleCallback<ReturnVo>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetError();
                LogUtils.d("请求失败!" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ReturnVo returnVo) {

                if (returnVo.getResult() != null && GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                    ToastUtils.showToast("申请成功!");
                    if (taskEntity != null && holder != null) {
                        // Driver status 1 makes setShowColor show the waiting label on the
                        // sign-off button at the next bind.
                        taskEntity.setDriver_Status(1);
                        if (holder.mTaskEntity == taskEntity) holder.bindData(taskEntity);
                    }
                } else {
                    ToastUtils.showToast("申请失败,请稍后重试!");
                }
            }
        });
    }

}
