/*
 * Shows a paged list of messages for the logged-in driver: it requests pages from the injected API
 * service, appends each result to a shared list and switches between loading, list, empty and
 * error screens. Refresh and the retry button reset the offset, list and load-more flag before
 * fetching, while load-more advances the offset by one page. The request callbacks read that
 * shared offset and flag to decide whether to show the error screen, give the offset back or
 * report inserted rows. showUI dereferences sRecyclerView, which is set only in initView.
 */
package com.telsarel.honghelogistics.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.MessageEntity;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.ui.adapter.MyMessageAdapter;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.NetCheckUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.widget.srecyclewrview.OnRecyclerStatusChangeListener;
import com.telsarel.honghelogistics.widget.srecyclewrview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息管理
 */
public class MessageFragment extends BaseFragment implements OnRecyclerStatusChangeListener{
    /**
     * Filled in by MessageFragment_MembersInjector when setupFragmentComponent runs;
     * package-visible so that injector can assign it.
     */
    @Inject
    ApiManager apiService;


    /**
     * Found by id in initView rather than bound, so unbind does not clear it; every showUI state
     * uses it.
     */
    private SRecyclerView sRecyclerView;

    /**
     * Created on the first non-empty page in updateUI and nulled in onDestroyView, after which
     * updateUI builds a new one.
     */
    private MyMessageAdapter mAdapter;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_global_nodata)
    TextView tv_global_nodata;
    @Bind(R.id.home_error)
    View home_error;

    /**
     * Offset sent as "start"; 0 means the first page, and each load-more adds indexCount.
     */
    private int index = 0;    //请求的默认索引
    /**
     * Page size sent as "limit"; also the step by which onLoadMore advances index and failures
     * roll it back.
     */
    private int indexCount = 8;
    /**
     * Chooses in updateUI between a full redraw and an insert notification; set by onLoadMore,
     * cleared by both refresh paths.
     */
    private boolean isLoadMore = false;
    /**
     * Accumulates every page received since the last reset and is passed to the adapter when it is
     * created.
     */
    private List<MessageEntity> mData = new ArrayList<>();

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Without a network the error screen appears and nothing is requested; its retry button
        // leads to onClickLoadData.
        if (!NetCheckUtils.checkNetworkState()) {
            showUI(3);
        }else {
            startGetData();
        }
    }

    @OnClick(R.id.btn_retry)
    void onClickLoadData(){
        // Unlike initData, a retry without a network keeps the current screen and only shows a
        // toast.
        if (!NetCheckUtils.checkNetworkState()) {
            ToastUtils.showToast("请联网后重试!");
        }else {
            startGetData();
        }
    }


    /**
     * 点击刷新
     */
    private void startGetData(){
        // The reset must come before getData so it sees index 0 and shows the loading screen, and
        // so new results replace old ones rather than append to them.
        index = 0;
        mData.clear();
        isLoadMore = false;
        getData();
    }


    /**
     * 从网络获取数据
     */
    private void getData(){
        Log.d("TAG","获取数据了-------------->"+isLoadMore);
        // Only the first page swaps the screen for the progress bar; later pages load while the
        // list stays visible.
        if(index == 0) {
            showUI(0);
        }
        ((MainActivity)getActivity()).getMessge_DriverCount();
        // The query is built by string concatenation; for user id 5 on the second page it reads
        // {MessageType:1,Drivers:5,start:8,limit:8}. A missing user_id sends 0.
        apiService.getMessge_News("{MessageType:1,Drivers:"+ PrefUtils.getInt("user_id",0)+",start:"+index+",limit:"+indexCount+"}",
                new SimpleCallback<ReturnVo<List<MessageEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showNetError();
                        Log.d("TAG","没有更多数据onError");
                        if(mAdapter != null) {
                            if(isShowThis) {
                                sRecyclerView.setNotData();
                            }
                        }
                        // A failed first page shows the error screen; a failed later page gives its
                        // offset back.
                        if (index == 0 && isShowThis) showUI(3);
                        else if (index > 0) index = index - indexCount;
                    }

                    @Override
                    public void onNext(ReturnVo<List<MessageEntity>> listReturnVo) {
                        // Result is checked for null first, so an absent result falls through to
                        // the last branch; every branch also requires isShowThis, so nothing
                        // happens when it is false.
                        if (listReturnVo.getResult()!=null&&listReturnVo.getResult().equals(GlobalConstants.SUCCESS)&&isShowThis) {
                            if (!StringUtils.isEmpty(listReturnVo.getData())) {
                                mData.addAll(listReturnVo.getData());
                                LogUtils.d(listReturnVo.getData().toString());
                                updateUI();
                            } else {
                                Log.d("TAG", "没有更多数据e000e");
                                if(mAdapter != null) {
                                    sRecyclerView.setNotData();
                                }
                                showUI(2);
                            }

                        } else if (listReturnVo.getResult()!=null&&listReturnVo.getResult().equals(GlobalConstants.NO_DATA)&&isShowThis) {
                            ToastUtils.showToast("没有数据");
                            // The empty view appears only when nothing is listed yet, so a NO_DATA
                            // reply to a load-more keeps existing items on screen.
                            if (mData != null && mData.size() < 1) {
                                showUI(2);
                            }
                            if(mAdapter != null){
                                sRecyclerView.setNotData();
                            }
                        } else if (isShowThis) {
                            ToastUtils.showNetError();
                            Log.d("TAG","没有更多数据else");
                            // Any other result is handled like a failure: a later page gives its
                            // offset back, e.g. index 16 returns to 8, while page 0 stays at 0.
                            if (index > 0) index = index - indexCount;
                            if(mAdapter != null) {
                                if(isShowThis) {
                                    sRecyclerView.setNotData();
                                }
                            }
                            if (mData != null && mData.size() < 1) {
                                if(isShowThis) {
                                    showUI(2);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("TAG","数据onComplete");
                        // Runs after onNext, so on success updateUI is called a second time; on
                        // the first page mAdapter was just created there. An empty list keeps the
                        // empty view that onNext showed.
                        if (mAdapter != null && mData.size() > 0) {
                            if(isShowThis) {
                                updateUI();
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void initView(View v) {
        sRecyclerView = (SRecyclerView) v.findViewById(R.id.srv_message_content);
        sRecyclerView.setLoadmore(true);
        sRecyclerView.setOnRecyclerChangeListener(this);
        sRecyclerView.setItemDecoration(10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * Chooses how to notify the list: first data creates and attaches the adapter, a refresh
     * redraws everything, and a load-more reports inserted rows. Every path ends on the list
     * screen.
     */
    private void updateUI() {
        if (mAdapter == null) {
            mAdapter = new MyMessageAdapter(getActivity(), mData);
            sRecyclerView.setAdapter(mAdapter);
            sRecyclerView.notifyDataSetChanged();
        } else if (!isLoadMore) {
            if (sRecyclerView != null && mAdapter != null) {
                sRecyclerView.notifyDataSetChanged();
            }
        } else {
            if (sRecyclerView != null && mAdapter != null) {
                // With 8 existing items and indexCount 8, this reports 8 inserts from position 7,
                // whatever the real count was; the following full refresh covers any mismatch.
                sRecyclerView.notifyDataInsert(mAdapter.getItemCount() - 1, indexCount);
                sRecyclerView.notifyDataSetChanged();
            }
        }
        showUI(1);
    }

    @Override
    public void onRefresh() {
        // Same reset as startGetData, but reached from the recycler view's listener with no
        // network check first.
        index = 0;
        mData.clear();
        isLoadMore = false;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances by a full page even when the previous page came back short; a failed page
        // moves it back.
        index = index+indexCount;
        isLoadMore = true;
        getData();
    }

    /**
     * Required by OnRecyclerStatusChangeListener; this fragment takes no action on it.
     */
    @Override
    public void startRefresh() {
    }

    @Override
    public void refreshComplete() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the adapter and list are dropped; index and isLoadMore keep their values until
        // startGetData or onRefresh resets them.
        if (mAdapter!=null){
            mAdapter = null;
        }
        if(mData!=null) {
            mData.clear();
        }
    }
    /**
     * State codes: 0 loading, 1 list, 2 empty text, 3 error with retry. Each state makes exactly
     * one of the four views visible, and any other value changes nothing.
     */
    private void showUI(int state) {
        if (state == 0) {
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tv_global_nodata.setVisibility(View.GONE);
            home_error.setVisibility(View.GONE);
        } else if (state == 1) {
            sRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tv_global_nodata.setVisibility(View.GONE);
            home_error.setVisibility(View.GONE);
        } else if (state == 2) {
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tv_global_nodata.setVisibility(View.VISIBLE);
            home_error.setVisibility(View.GONE);
        }else if (state == 3){
            home_error.setVisibility(View.VISIBLE);
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tv_global_nodata.setVisibility(View.GONE);
        }
    }

}
