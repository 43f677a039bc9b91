/*
 * Stacks a header tip, a RecyclerView and a footer tip in a vertical LinearLayout and turns drag
 * gestures into refresh and load-more requests. Each move is measured from the DOWN point; pulling
 * down at the top grows the header, and releasing calls refresh or loadMore. Reaching the list's
 * end by scrolling also calls loadMore. A refresh or load-more is reported to the listener once
 * and stays in progress until the owner calls notifyDataSetChanged, notifyDataInsert or
 * setNotData. A listener must be set before any gesture, and an adapter before the notify calls.
 */
package com.telsarel.honghelogistics.widget.srecyclewrview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView with pull-down refresh and load-more: a pull down at the top of the list
 * refreshes, reaching the end of the list (scrolling there, or pulling up once there) loads more.
 */
public class SRecyclerView extends LinearLayout {
    private final RecyclerView mRecyclerView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    /**
     * How far (px) a pull must go before it refreshes or loads more.
     */
    private final int mPullDistance;
    private OnRecyclerStatusChangeListener mListener;
    private RecyclerView.Adapter<?> mAdapter;
    /**
     * Load-more stays off until setLoadmore(true). The other flags track what is in progress, and
     * isNotData records that the last page was reached.
     */
    private boolean isLoadmore;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean isNotData;
    /**
     * Y of the last ACTION_DOWN, kept in dispatchTouchEvent so it is known even when the list
     * child takes the DOWN and this view only intercepts later.
     */
    private float mDownY;

    public SRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = dp2px(60);
        mHeader = newTip(context);
        mFooter = newTip(context);
        mRecyclerView = new RecyclerView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Every scroll change that leaves the list unable to move further down asks for
                // more; loadMore's flags stop it from asking twice.
                if (!canScrollVertically(1)) loadMore();
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The header starts at height 0 and is sized by setHeader; the list takes the remaining
        // height through its weight of 1.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadmore(boolean loadmore) {
        isLoadmore = loadmore;
    }

    public void setOnRecyclerChangeListener(OnRecyclerStatusChangeListener listener) {
        mListener = listener;
    }

    /**
     * Leaves dp of empty space below each item.
     */
    public void setItemDecoration(int dp) {
        final int space = dp2px(dp);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = space;
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the adapter's data anew; ends a refresh or a load-more in progress.
     */
    public void notifyDataSetChanged() {
        // mAdapter must have been set by setAdapter first.
        mAdapter.notifyDataSetChanged();
        dataArrived();
    }

    public void notifyDataInsert(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
        dataArrived();
    }

    /**
     * No more data comes: ends a refresh, and load-more stays off until the next refresh.
     */
    public void setNotData() {
        isNotData = true;
        isLoadingMore = false;
        mFooter.setText("没有更多数据了");
        mFooter.setVisibility(VISIBLE);
        endRefresh();
    }

    private void dataArrived() {
        isLoadingMore = false;
        // Keeps the no-more footer showing after setNotData; otherwise the loading footer is
        // hidden.
        if (!isNotData) mFooter.setVisibility(GONE);
        endRefresh();
    }

    private void endRefresh() {
        // Only a refresh in progress is ended and reported, and mListener must be set by then.
        if (isRefreshing) {
            isRefreshing = false;
            setHeader(0, null);
            mListener.refreshComplete();
        }
    }

    private void refresh() {
        isRefreshing = true;
        // Clears the no-more and loading states, so load-more works again after a refresh.
        isNotData = false;
        isLoadingMore = false;
        mFooter.setVisibility(GONE);
        setHeader(dp2px(40), "正在刷新...");
        // The listener hears startRefresh before onRefresh.
        mListener.startRefresh();
        mListener.onRefresh();
    }

    private void loadMore() {
        // Example: after setNotData, reaching the end again does nothing until a refresh clears
        // isNotData; a second scroll event during a load is ignored the same way.
        if (!isLoadmore || isNotData || isLoadingMore || isRefreshing || mAdapter == null) return;
        isLoadingMore = true;
        mFooter.setText("正在加载...");
        mFooter.setVisibility(VISIBLE);
        mListener.onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes the gesture from the list once it is a pull down at the top or a pull up at the end.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only MOVE events are taken, so a DOWN or a tap stays with the list. Example: with a 16px
        // slop, a DOWN at y=100 and a MOVE at y=120 (dy 20) at the top is taken as a pull down. A
        // pull up needs dy below -16 at the end of the list. A pull down during a refresh is left
        // to the list.
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - mDownY;
        return (dy > mTouchSlop && !isRefreshing && !mRecyclerView.canScrollVertically(-1))
                || (dy < -mTouchSlop && !mRecyclerView.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dy is measured from the DOWN point in mDownY, not from the previous move.
        float dy = ev.getY() - mDownY;
        boolean pullDown = !isRefreshing && dy > 0 && !mRecyclerView.canScrollVertically(-1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The header follows half the finger's travel, so dy 100px gives a 50px header;
                // the text changes once dy reaches mPullDistance.
                if (!isRefreshing) setHeader(pullDown ? (int) dy / 2 : 0, dy >= mPullDistance ? "释放立即刷新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
                // Release refreshes only after a downward pull of at least mPullDistance at the
                // top. Otherwise the header collapses unless a refresh is showing it, and an
                // upward pull of that length at the end asks for more.
                if (pullDown && dy >= mPullDistance) {
                    refresh();
                } else {
                    if (!isRefreshing) setHeader(0, null);
                    if (-dy >= mPullDistance && !mRecyclerView.canScrollVertically(1)) loadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isRefreshing) setHeader(0, null);
                break;
        }
        // Consumes every event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    private void setHeader(int height, String text) {
        mHeader.setText(text);
        // Height 0 also hides the header, so it takes no space.
        mHeader.setVisibility(height > 0 ? VISIBLE : GONE);
        mHeader.getLayoutParams().height = height;
        mHeader.requestLayout();
    }

    private TextView newTip(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setPadding(0, dp2px(8), 0, dp2px(8));
        tip.setVisibility(GONE);
        return tip;
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel: 60dp at density 1.5 gives 90.5, which becomes 90px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
