/*
 * Declares four no-argument callbacks for refresh start, refresh completion, refresh and
 * load-more.
 */
package com.telsarel.honghelogistics.widget.srecyclewrview;

public interface OnRecyclerStatusChangeListener {

    void startRefresh();
    void refreshComplete();
    void onRefresh();
    void onLoadMore();

}
