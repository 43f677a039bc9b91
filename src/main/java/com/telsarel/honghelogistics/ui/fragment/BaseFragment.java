/*
 * Provides a fragment base whose onCreateView fixes the setup order for subclasses: inflate the
 * layout from getLayoutId, bind views with ButterKnife, inject dependencies from the application
 * component, then call initView and initData. It also holds one progress dialog, which
 * showPgDialog replaces and dismissDialog hides.
 */
package com.telsarel.honghelogistics.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.global.AppApplication;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.utils.UIUtils;

public abstract class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;
    /**
     * True from each view creation until onDestroyView, so subclasses can check it before touching
     * views from callbacks that arrive late.
     */
    protected boolean isShowThis = true;

    protected abstract int getLayoutId();

    protected abstract void setupFragmentComponent(AppComponent appComponent);

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isShowThis = true;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before injection and initView, so view fields are already set when
        // subclasses use them.
        ButterKnife.bind(this, view);
        setupFragmentComponent(AppApplication.getsInstance().getAppComponent());
        initView(view);
        initData();
        return view;
    }

    public void showPgDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Any earlier dialog is dismissed first, so this field refers to at most one showing
        // dialog.
        progressDialog = new ProgressDialog(getActivity(), R.style.dialog);
        progressDialog.show();
        View v = UIUtils.inflate(R.layout.global_progressbar);
        v.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        progressDialog.setContentView(v);
        // Touches outside the dialog do not close it; dismissDialog does.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        isShowThis = false;
        super.onDestroyView();
    }
}
