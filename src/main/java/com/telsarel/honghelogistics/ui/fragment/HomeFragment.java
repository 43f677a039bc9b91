/*
 * Shows the logged-in driver's task list in a paged, pull-to-refresh list with two tabs, current
 * tasks (status filter 1) and history (filter 3). getData builds a brace-wrapped query from the
 * stored user id, the page offset index, the page size indexCount and the status suffix, and calls
 * ApiManager.getDriver_Task. Its callback appends rows to mData, creates or notifies the adapter
 * through updateUI, and picks one of four screens with showUI. Refresh, tab clicks, the retry
 * button and a ten-minute Handler poll reset index and mData before fetching, while load-more
 * advances index. Task changes posted on the RxBus "statusTag" channel update matching rows in
 * place.
 */
package com.telsarel.honghelogistics.ui.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.TaskEntity;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.ui.adapter.MyTaskAdapter;
import com.telsarel.honghelogistics.ui.dialog.ContactCustomeDialog;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.NetCheckUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.RxBus;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.widget.srecyclewrview.OnRecyclerStatusChangeListener;
import com.telsarel.honghelogistics.widget.srecyclewrview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 主页用户界面
 */

public class HomeFragment extends BaseFragment implements OnRecyclerStatusChangeListener {
    @Bind(R.id.rv_home_content)
    SRecyclerView sRecyclerView;
    @Bind(R.id.home_error)
    View home_error;
    @Inject
    ApiManager apiService;
    private MyTaskAdapter mAdapter;
    @Bind(R.id.rg_home)
    RadioGroup rg_home;
    @Bind(R.id.iv_home_nodata)
    ImageView iv_home_nodata;
    @Bind(R.id.iv_order_list)
    ImageView iv_order_list;
    @Bind(R.id.iv_order_history)
    ImageView iv_order_history;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Page offset sent as "start"; grows by indexCount on each load-more and returns to 0 on
     * refresh or tab change.
     */
    private int index = 0;
    /**
     * Page size, sent as limit; with 6 the pages start at 0, 6, 12 and so on.
     */
    private int indexCount = 6;
    /**
     * True only after onLoadMore, so updateUI announces inserted rows instead of only refreshing;
     * every reset path sets it back to false.
     */
    private boolean isLoadMore = false;
    /**
     * Suffix appended to the request and the marker of the active tab; updateUI and showUI compare
     * it against the exact strings ",Status:1" and ",Status:3".
     */
    private String status = ",Status:1";
    /**
     * Gate checked by the poll runnable; onDestroyView clears it so a run that still fires does
     * nothing.
     */
    private boolean isStart = true;
    private static final int time = 10 * 60 * 1000;//10分钟轮询一次
    private Handler mHandler = new Handler();

    private void startRecycle() {
        isStart = true;
        // Each call posts another delayed run, and the runnable reposts itself every time it runs
        // while isStart holds.
        mHandler.postDelayed(mRunnable, time);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Resets the same state as startGetData, including the tab back to current tasks, then
            // reposts itself so polling continues until onDestroyView.
            if (isStart) {
                mData.clear();
                index = 0;
                isLoadMore = false;
                status = ",Status:1";
                getData();
                mHandler.postDelayed(mRunnable, time);
            }
        }
    };

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Fills apiService; BaseFragment calls this before initView and initData, so apiService is
        // ready for the first getData.
        appComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initData() {
        //判断网络
        if (!NetCheckUtils.checkNetworkState()) {
            // Offline at start: shows the error screen with its retry button and skips both the
            // fetch and the poll.
            showUI(3);
            return;
        }
        startGetData();
    }


    /**
     * 重新加载加载数据
     */
    @OnClick(R.id.btn_retry)
    void onClickLoadData() {
        if (!NetCheckUtils.checkNetworkState()) {
            ToastUtils.showToast("请联网后重试!");
            return;
        }
        startGetData();
    }

    private void startGetData() {
        mData.clear();
        index = 0;
        isLoadMore = false;
        // Returns to the current-tasks tab even if history was showing; updateUI then re-checks
        // the first radio button.
        status = ",Status:1";
        getData();
        //启动轮询
        startRecycle();
    }

    /**
     * The adapter is built over this same list, so clearing or appending here changes what it
     * shows once notified.
     */
    private List<TaskEntity> mData = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes updateUI build a new one after the next view is created.
        if (mAdapter != null) mAdapter = null;
        if (mData != null) mData.clear();
        isStart = false;
        mHandler.removeCallbacks(mRunnable);
        // Pairs with the register call in initView, which runs again for each new view.
        RxBus.get().unregister("statusTag", updateStatus);
    }

    @Override
    protected void initView(View view) {
        Log.d("TAG", "Home++initView");
        sRecyclerView.setLoadmore(true);
        sRecyclerView.setOnRecyclerChangeListener(this);
        sRecyclerView.setItemDecoration(5);
        //接收别的页面修改状态时信息返回
        updateStatus = RxBus.get().register("statusTag", TaskEntity.class);
        // Delivery is moved to the main thread because onNext changes list rows and refreshes the
        // list view.
        updateStatus.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TaskEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(TaskEntity s) {
                Log.d("TAG", "返回消息了1" + s.toString());
                for (int i = 0; i < mData.size(); i++) {
                    //修改状态
                    if (mData.get(i) != null && s != null && s.getNumber() == mData.get(i).getNumber()) {
                        Log.d("TAG", "进来了");
                        mData.get(i).setDriver_Status(s.getDriver_Status());
                        mData.get(i).setStatus(s.getStatus());
                        mData.get(i).setViewStatus(1);
                        sRecyclerView.notifyDataSetChanged();
                        Log.d("TAG", "返回消息了2" + s.toString());
                    }
                }
            }
        });
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        // On the current-tasks tab, forces the first radio button checked and its indicator shown,
        // which matters after a reset from the history tab.
        if (",Status:1".equals(status)) {
            Log.d("TAG", "进来设置默认选择拉");
            ((RadioButton) rg_home.getChildAt(0)).setChecked(true);
            isShowListUI(true);
        }
        // The first successful load creates the adapter over mData; later loads only notify the
        // existing one.
        if (mAdapter == null) {
            mAdapter = new MyTaskAdapter(getActivity(), mData, apiService);
            sRecyclerView.setAdapter(mAdapter);
            sRecyclerView.notifyDataSetChanged();
        } else {
            if (!isLoadMore) {
                if (sRecyclerView != null && mAdapter != null) {
                    sRecyclerView.notifyDataSetChanged();
                }
            } else {
                if (sRecyclerView != null && mAdapter != null) {
                    // Load-more announces indexCount inserted rows after the current last item.
                    sRecyclerView.notifyDataInsert(mAdapter.getItemCount() - 1, indexCount);
                    sRecyclerView.notifyDataSetChanged();
                }
            }
        }
        showUI(1);
    }

    /**
     * 获取数据
     */
    private void getData() {
        //显示加载
        if (index == 0 && isShowThis) {
            // Only a first page swaps the screen for the spinner; load-more keeps the list
            // visible.
            showUI(0);
        }
        Log.d("TAG", "获取最新的数据-->会员id" + PrefUtils.getInt("user_id", 0));
        // 获取司机新任务数
        ((MainActivity) getActivity()).getDriverTask_NewCount();
        // A reply for a tab that is no longer shown is dropped.
        final String tab = status;
        // With user id 42, index 6 and the current tab, the request text is
        // {Drivers:42,start:6,limit:6,Status:1}; a missing stored id gives Drivers:0.
        apiService.getDriver_Task("{Drivers:" + PrefUtils.getInt("user_id", 0) + ",start:" + index + ",limit:" + indexCount + status + "}"
                , new SimpleCallback<ReturnVo<List<TaskEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!tab.equals(status)) return;
                        /** 友好提示 网络不通*/
                        ToastUtils.showNetError();
                        // setNotData is called only once an adapter exists, that is after a
                        // successful first load.
                        if (mAdapter != null && isShowThis) sRecyclerView.setNotData();
                        // A failed first page shows the error screen; a failed later page gives its
                        // offset back.
                        if (index == 0 && isShowThis) showUI(3);
                        else if (index > 0) index = index - indexCount;
                    }

                    @Override
                    public void onNext(ReturnVo<List<TaskEntity>> listReturnVo) {
                        if (!tab.equals(status)) return;
                        // The success branch needs a non-null result equal to SUCCESS and a live
                        // view; data that StringUtils.isEmpty treats as empty shows the empty
                        // screen instead of being appended.
                        if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.SUCCESS) && isShowThis) {
                            if (StringUtils.isEmpty(listReturnVo.getData())) {
                                if (mAdapter != null && isShowThis) sRecyclerView.setNotData();
                                showUI(2);
                                return;
                            }
                            mData.addAll(listReturnVo.getData());
                            LogUtils.d(listReturnVo.getData().toString());
                            updateUI();
                        } else if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.NO_DATA) && isShowThis) {//已经没有数据可以加载
                            // NO_DATA with nothing loaded shows the empty screen; with rows
                            // already loaded it only marks the list as having no further pages,
                            // and index is not rolled back.
                            if (mData != null && mData.size() < 1) {
                                showUI(2);
                                return;
                            }
                            if (mAdapter != null && isShowThis) sRecyclerView.setNotData();
                        } else if (isShowThis) {
                            /** 友好提示 网络不通*/
                            ToastUtils.showNetError();
                            Log.d("TAG", "没有更多数据else");
                            // Any other result gives back a load-more step, e.g. a failed page at
                            // 12 returns index to 6, so the next load-more asks for 12 again.
                            if (index > 0) index = index - indexCount;
                            if (mAdapter != null && isShowThis) sRecyclerView.setNotData();
                            if (mData != null && mData.size() < 1) if (isShowThis)
                                showUI(2);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current tab's status, unlike startGetData, and leaves the poll
        // as it is.
        mData.clear();
        index = 0;
        isLoadMore = false;
        getData();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // Advances one page, 0 to 6 to 12; failures in the callbacks subtract the step again.
        index = index + indexCount;
        getData();
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void refreshComplete() {
    }

    @OnClick(R.id.ib_fk)
    void onClickKF() {
        /** 联系客服*/
        ContactCustomeDialog dialog = new ContactCustomeDialog(getActivity(), apiService);
        dialog.showDialog();
    }

    @OnClick(R.id.rb_order_list)
    void onClickOrderList() {
        isShowListUI(true);
        // Status is set before getData, so both the request and the tab captured in it use the
        // current-tasks filter; index 0 brings up the spinner.
        status = ",Status:1";
        mData.clear();
        isShowListUI(true);
        index = 0;
        getData();
    }

    @OnClick(R.id.rb_order_history)
    void onClickOrderHistory() {
        isShowListUI(false);
        mData.clear();
        // Same reset as the current-tasks tab, with the history filter.
        status = ",Status:3";
        isShowListUI(false);
        index = 0;
        getData();
    }

    /**
     * 代表选中
     *
     * @param isShowList true 位置一
     */
    private void isShowListUI(boolean isShowList) {
        iv_order_list.setVisibility(isShowList ? View.VISIBLE : View.INVISIBLE);
        iv_order_history.setVisibility(!isShowList ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示UI
     *
     * @param state 0 显示进度条 1 显示主界面 2 显示没有数据 空页面 3 显示网络错误
     */
    private void showUI(int state) {
        // The radio group stays visible in every state except 3, the network error screen.
        rg_home.setVisibility(View.VISIBLE);
        if (state == 0) {
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            iv_home_nodata.setVisibility(View.GONE);
            home_error.setVisibility(View.GONE);
        } else if (state == 1) {
            sRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            iv_home_nodata.setVisibility(View.GONE);
            home_error.setVisibility(View.GONE);
        } else if (state == 2) {
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            iv_home_nodata.setVisibility(View.VISIBLE);
            // The empty image depends on the tab: mylsrw for history, wurenwu otherwise.
            iv_home_nodata.setImageResource((",Status:3").equals(status) ? R.drawable.mylsrw : R.drawable.wurenwu);
            home_error.setVisibility(View.GONE);
        } else if (state == 3) {
            home_error.setVisibility(View.VISIBLE);
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            iv_home_nodata.setVisibility(View.GONE);
            rg_home.setVisibility(View.GONE);
        }
    }

    /**
     * 被观察者对象
     **/
    Observable<TaskEntity> updateStatus;
}
