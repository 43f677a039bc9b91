/*
 * Shows one task fetched from the server by its number and lets the driver confirm pickup, apply
 * for customer sign-off, open either address on a map and dial the contact phone. Launch goes
 * through newIntent; setCreateView then calls initData, which reads the number and calls getData,
 * whose success callback stores the task in mTaskEntity and renders it with refreshUI. The pickup
 * and sign buttons send delivery_Status or task_Application, and on success they change
 * mTaskEntity locally and re-render instead of refetching, setting isUpdate. showUI switches
 * between the loading, content and no-data views, and onStop posts the task on RxBus under
 * "statusTag" when it changed here or getViewStatus is 0.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.TaskEntity;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.dialog.DialogUtils;
import com.telsarel.honghelogistics.utils.DateUtils;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.RxBus;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

import javax.inject.Inject;

public class TaskDetailsActivity extends BaseActivity {
    /**
     * Extra keys written by newIntent and read back in initData: KEY_INTENT holds the task number
     * string, KEY_STATUS the status int.
     */
    private static final String KEY_INTENT = "key_intent";
    private static final String KEY_STATUS = "key_status";
    /**
     * Holds the intent most recently built by newIntent; it is replaced on every call.
     */
    private static Intent sIntent;
    @Bind(R.id.ll_task_detail_content)
    LinearLayout ll_task_detail_content;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_global_nodata)
    TextView tv_global_nodata;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_task_content)
    TextView tv_task_content;
    @Bind(R.id.tv_task_status)
    TextView tv_task_status;
    @Bind(R.id.tv_task_start_location)
    TextView tv_task_start_location;
    @Bind(R.id.tv_task_end_location)
    TextView tv_task_end_location;
    @Bind(R.id.tv_PickupTime)
    TextView tv_PickupTime;
    @Bind(R.id.tv_DeliveryTime)
    TextView tv_DeliveryTime;
    @Bind(R.id.tv_DriverPhone)
    TextView tv_DriverPhone;
    @Bind(R.id.btn_details_dlivery)
    Button btn_details_dlivery;
    @Bind(R.id.btn_details_sign)
    Button btn_details_sign;
    @Inject
    ApiManager apiService;
    /**
     * Null until getData's success callback stores the server's task; refreshUI, the click
     * handlers and onStop all read this field.
     */
    private TaskEntity mTaskEntity;//因为都需要使用
    /*状态码*/
    private int status = 1;
    /*任务状态是否已更新*/
    private boolean isUpdate=false;
    /**
     * Set by refreshUI to the first person's contact phone, or to an empty string when the person
     * list or that phone is empty; onClickCallPhone does nothing while it is empty.
     */
    private String phone;

    /**
     * Packs the task number and status as extras; when initData reads the status back it defaults
     * to 1 if absent.
     */
    public static Intent newIntent(Activity activity, String number, int status, int pos) {
        sIntent = new Intent(activity, TaskDetailsActivity.class);
        sIntent.putExtra(KEY_INTENT, number);
        sIntent.putExtra(KEY_STATUS, status);
        return sIntent;
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        // initData starts the network fetch, so the title and views are set up before any callback
        // can touch them.
        tv_bar_title.setText("任务详情");
        initView();
        initData();
    }
//    主签号/地址信息/开始时间/结束时间/貨物信息/客服电话/状态
    private void refreshUI(TaskEntity taskEntity) {
        // Null text fields render as empty strings; the two times go through
        // DateUtils.Time2String.
        tv_order_num.setText(taskEntity.getTask_Num() == null ? "" : taskEntity.getTask_Num());
        tv_task_start_location.setText(mTaskEntity.getDeliveryAddress() == null ? "" : mTaskEntity.getDeliveryAddress());
        tv_task_end_location.setText(mTaskEntity.getDestinationAddress() == null ? "" : mTaskEntity.getDestinationAddress());
        tv_task_content.setText(mTaskEntity.getBaseInfo() == null ? "" : mTaskEntity.getBaseInfo());
        tv_PickupTime.setText(DateUtils.Time2String(mTaskEntity.getPickupTime()));
        tv_DeliveryTime.setText(DateUtils.Time2String(mTaskEntity.getDeliveryTime()));
        phone = StringUtils.isEmpty(mTaskEntity.getPerson()) ? "" : StringUtils.isEmpty(mTaskEntity.getPerson().get(0).getContact_Phone()) ? "" : mTaskEntity.getPerson().get(0).getContact_Phone();
        tv_DriverPhone.setText(phone);
        String[] statusTexts = UIUtils.getStringArray(R.array.status_task);
        // Both buttons are visible while status is below 3 and both are hidden from 3 upward; for
        // example status 2 shows both, status 3 shows neither.
        btn_details_sign.setVisibility(mTaskEntity.getStatus() >= 3 ? View.GONE : View.VISIBLE);
        btn_details_dlivery.setVisibility(mTaskEntity.getStatus() <3 ? View.VISIBLE : View.GONE);
        // Status is 1-based against the array: status 2 shows statusTexts[1]; 0 falls back to
        // statusTexts[0] as well.
        tv_task_status.setText(mTaskEntity.getStatus() == 0 ? statusTexts[0] : statusTexts[mTaskEntity.getStatus() - 1]);
        // Status 1 highlights the pickup button and dims sign; status 2 dims pickup and highlights
        // sign unless Driver_Status is 1, which shows the waiting label on a dimmed background.
        // Other statuses keep the texts and backgrounds from the layout or the last render.
        if (mTaskEntity.getStatus() == 1) {
            //确认提货
            btn_details_dlivery.setText("确认提货");
            btn_details_dlivery.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_select));
            btn_details_sign.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_bg_default));
            btn_details_sign.setText("客户签收");
        } else if (mTaskEntity.getStatus() == 2) {
            //已提货
            btn_details_dlivery.setText("已提货");
            btn_details_dlivery.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_bg_default));
            btn_details_sign.setText(mTaskEntity.getDriver_Status() == 1 ? "等待审核" : "客户签收");
            btn_details_sign.setBackgroundDrawable(UIUtils.getDrawable(mTaskEntity.getDriver_Status() == 1 ? R.drawable.btn_bg_default : R.drawable.btn_select));
        }

        // The content view is revealed only after every field has been filled.
        showUI(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_details;
    }

    private void initView() {

    }

    private void initData() {
        String extra = getIntent().getStringExtra(KEY_INTENT);
        status = getIntent().getIntExtra(KEY_STATUS, 1);
        getData(extra);
        // Cleared after the fetch starts; only the success callbacks of delivery_Status and
        // task_Application set it again.
        isUpdate=false;
    }

    //获取数据
    private void getData(String number) {
        // The spinner shows and the content hides until a callback decides between content and
        // no-data.
        showUI(0);
        // The body is built by string concatenation: user_id 7 and number A1 give
        // {Drivers:7,Number:A1}, with 0 used when no user_id is stored. Unlike the action
        // requests, the number is not quoted here.
        apiService
                .driver_TaskModel("{Drivers:" + PrefUtils.getInt("user_id", 0) + ",Number:" + number + "}", new SimpleCallback<ReturnVo<TaskEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The toast appears only when the inherited isShowThis flag is set; the
                        // log line is written either way.
                        if (isShowThis) {
                            ToastUtils.showNetError();
                        }
                        Log.d("TAG", "没有更多数据onError");
                    }

                    @Override
                    public void onNext(ReturnVo<TaskEntity> listReturnVo) {
                        // SUCCESS with data renders it, SUCCESS without data shows the no-data
                        // view, NO_DATA toasts and shows the no-data view, and any other result
                        // toasts a network error. When isShowThis is false every case falls to the
                        // last branch, which only logs.
                        if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.SUCCESS) && isShowThis) {
                            //                        返回数据
                            if (listReturnVo.getData() != null) {
                                LogUtils.d(listReturnVo.getData().toString());
                                // Must be assigned before refreshUI, because refreshUI reads
                                // mTaskEntity for every field except the order number.
                                mTaskEntity = listReturnVo.getData();
                                refreshUI(mTaskEntity);
//                                    仅仅刷新
                            } else {
                                Log.d("TAG", "没有更多数据e000e");
                                showUI(2);
                            }
                        }else if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.NO_DATA) && isShowThis) {
                            ToastUtils.showToast("没有数据");
                            showUI(2);
                        }else{
                            if (isShowThis) {
                                ToastUtils.showNetError();
                            }
                            Log.d("TAG", "没有更多数据else");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills apiService through the component; it has to happen before getData runs.
        appComponent.inject(this);

    }

    @OnClick({R.id.tv_details_start_location})
    void onClickDetailsStartLocation() {
        // true selects the delivery address and its city; onClickDetailsEndLocation passes false
        // with the destination address and city.
        startActivity(MapActivity.newIntent(this,true,mTaskEntity.getDeliveryAddress(),mTaskEntity.getDeliveryCityStr()));
    }

    @OnClick({R.id.tv_details_end_location})
    void onClickDetailsEndLocation() {
        startActivity(MapActivity.newIntent(this,false,mTaskEntity.getDestinationAddress(),mTaskEntity.getDestinationCityStr()));
    }

    @OnClick({R.id.tv_call_phone})
    void onClickCallPhone() {
        // The confirmation dialog's positive button dials through call, and its negative button
        // only dismisses it.
        if (!StringUtils.isEmpty(phone)) {
            DialogUtils dialogUtils = new DialogUtils(this, "确认拨打客服电话" + "\n" + phone, null, new DialogUtils.DialogListener() {
                @Override
                public void setPositiveButton(DialogInterface dialog, int which) {
                    call(phone);
                }

                @Override
                public void setNegativeButton(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

                @Override
                public void setOnDismissListener(DialogInterface dialog) {

                }
            });

            dialogUtils.showDialogStyle();
        }
    }

    @OnClick(R.id.btn_details_dlivery)
    void onClickDetails() {
        // DateUtils.isDateThis is evaluated once for this log line and again for the check below.
        Log.d("TAG","是否到了提货时间"+ DateUtils.isDateThis(mTaskEntity.getPickupTime()));
        // A result of 1 is treated as the pickup time not yet reached and only shows a toast;
        // otherwise pickup is sent only when the task's status is 1.
        if (1 == DateUtils.isDateThis(mTaskEntity.getPickupTime())) {
            //当前时间小于提货时间
            ToastUtils.showToast("还没到提货时间哦!");
        } else if (mTaskEntity != null && 1 == mTaskEntity.getStatus()) {
            delivery_Status(mTaskEntity.getNumber());
        }
    }

    @OnClick(R.id.btn_details_sign)
    void onClickDetailsSign() {
        // Requires a loaded task whose status is not 1 and whose Driver_Status is not 1, so after
        // a successful application sets Driver_Status to 1 further taps do nothing.
        if (mTaskEntity != null && mTaskEntity.getStatus() != 1 && mTaskEntity.getDriver_Status() != 1) {
            task_Application(mTaskEntity.getNumber());
        }
    }

    private void call(String string) {
        try {
            // ACTION_CALL places the call directly; if that throws SecurityException, for example
            // without call permission, ACTION_DIAL opens the dialer with the number filled in
            // instead.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + string));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + string));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * @param index 0 = 显示加载的UI
     *              1 = 显示数据的UI
     *              2 = 显示nodata的UI
     */
    private void showUI(int index) {
        // Each index shows exactly one of the three views; any index other than 0, 1 or 2 leaves
        // visibility unchanged.
        if (index == 0) {
            ll_task_detail_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tv_global_nodata.setVisibility(View.GONE);
        } else if (index == 1) {
            ll_task_detail_content.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tv_global_nodata.setVisibility(View.GONE);
        } else if (index == 2) {
            ll_task_detail_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tv_global_nodata.setVisibility(View.VISIBLE);
        }
    }

    private void delivery_Status(int Number) {
        // The progress dialog opens before the request and is dismissed in onNext or onError, but
        // only while isShowThis is set.
        showPgDialog();
        // The number is quoted in the body: 42 gives {Number:"42"}.
        apiService.delivery_Status("{Number:\"" + Number + "\"}", new SimpleCallback<ReturnVo>() {
            @Override
            public void onError(Throwable e) {
                if (isShowThis) {
                    ToastUtils.showNetError();
                    dismissDialog();
                }
            }

            @Override
            public void onNext(ReturnVo returnVo) {
                if (returnVo.getResult() != null && GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                    if (isShowThis) {
                        ToastUtils.showToast("提取成功!");
                        // Status is set to 2 locally without refetching, so refreshUI switches the
                        // buttons to the picked-up state, and isUpdate makes onStop post the task.
                        mTaskEntity.setStatus(2);
                        refreshUI(mTaskEntity);
                        isUpdate=true;
                    }
                } else {
                    if (isShowThis)
                        ToastUtils.showToast("提取失败,请稍后重试!");
                }
                if (isShowThis)
                    dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void task_Application(int Number) {
        showPgDialog();
        apiService.task_Application("{Number:\"" + Number + "\"}", new SimpleCallback<ReturnVo>() {
            @Override
            public void onError(Throwable e) {
                if (isShowThis){
                    ToastUtils.showNetError();
                    dismissDialog();
                }
            }

            @Override
            public void onNext(ReturnVo returnVo) {
                if (returnVo.getResult() != null && GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                    if (isShowThis) {
                        ToastUtils.showToast("申请成功!");
                        // With Driver_Status 1 the sign button shows the waiting label and
                        // onClickDetailsSign ignores further taps.
                        mTaskEntity.setDriver_Status(1);
                        refreshUI(mTaskEntity);
                        isUpdate=true;
                    }
                } else {
                    if (isShowThis)
                        ToastUtils.showToast("申请失败,请稍后重试!");
                }
                if (isShowThis)
                    dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nothing is posted if the load never succeeded; because this runs on every stop, a task
        // that changed is posted again each time the activity stops.
        if (mTaskEntity!=null&&(isUpdate||mTaskEntity.getViewStatus()==0)){
            RxBus.get().post("statusTag",mTaskEntity);
        }
    }



}
