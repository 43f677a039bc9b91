/*
 * Sets up a vertical RecyclerView with a ListAdapter and shows a loading progress bar, with a
 * GithubApiService injected through the app component. setCreateView calls initView, which builds
 * the list and then calls loadData, so the bound views must exist before setCreateView runs.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.GithubApiService;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.ui.adapter.ListAdapter;

import javax.inject.Inject;

public class TestActivity extends BaseActivity {

    @Inject
    GithubApiService githubApiService;
    @Bind(R.id.repos_rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.pbLoading)
    ProgressBar pbLoading;

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }



    private void initView() {
        // A vertical LinearLayoutManager lays the adapter's items out as a single scrolling
        // column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ListAdapter mReposAdapter = new ListAdapter(this);
        mRecyclerView.setAdapter(mReposAdapter);
        loadData(mReposAdapter);
    }

    private void loadData(ListAdapter reposAdapter) {
        // Switches the progress bar on; nothing in this method hides it again.
        showLoading(true);
    }

    private String getUser_2(){
        return "Test";
    }

    private void showLoading(boolean isLoading) {
        Log.i("info", isLoading + " Repos");
        // isLoading true shows the bar and false removes it from the layout with GONE.
        pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills githubApiService through the component.
        appComponent.inject(this);

    }
}
