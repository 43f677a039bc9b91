/*
 * Adapts a list of Repo objects to a RecyclerView using the platform two-line list row: the first
 * line shows the repo name and the second its description. The context is used only to get a
 * LayoutInflater.
 */
package com.telsarel.honghelogistics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsarel.honghelogistics.data.entity.Repo;

import java.util.ArrayList;
import java.util.List;

/**
 * TestActivity's list of repos: one two-line row (name, description) per Repo.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.RepoViewHolder> {
    private Context mContext;
    private List<Repo> mRepos = new ArrayList<>();

    public ListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RepoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is passed so
        // the row's layout params are built for it.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RepoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepoViewHolder holder, int position) {
        // position is always below getItemCount, which is the size of mRepos.
        holder.bindData(mRepos.get(position));
    }

    @Override
    public int getItemCount() {
        return mRepos.size();
    }

    class RepoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_repo_name, tv_repo_description;

        public RepoViewHolder(View itemView) {
            super(itemView);
            // The ids text1 and text2 belong to simple_list_item_2. They are looked up once per
            // holder, so binding needs no findViewById.
            tv_repo_name = (TextView) itemView.findViewById(android.R.id.text1);
            tv_repo_description = (TextView) itemView.findViewById(android.R.id.text2);
        }

        public void bindData(Repo repo) {
            tv_repo_name.setText(repo.name);
            tv_repo_description.setText(repo.description);
        }
    }
}
