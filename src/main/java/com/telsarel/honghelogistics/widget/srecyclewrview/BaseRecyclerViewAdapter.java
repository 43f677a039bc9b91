/*
 * Splits row creation in two steps: the subclass first builds the row view for a view type, then
 * wraps that view in its holder. Binding and item counts stay with the subclass.
 */
package com.telsarel.honghelogistics.widget.srecyclewrview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose rows are built from getItemView, then wrapped by getViewHolder.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract VH getViewHolder(View view);

    public abstract View getItemView(int viewType, ViewGroup parent);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(getItemView(viewType, parent));
    }
}
