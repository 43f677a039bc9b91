/*
 * Shows the driver profile tab. It fills the header from the stored current user, shows the cache
 * size, and routes taps to settings screens, a cache-clear prompt, a version check or an account
 * switcher. The switcher dialog lists every stored account plus a trailing blank row for adding an
 * account or logging out. Tapping an account row logs in again with that account's saved phone and
 * password through ApiManager. On success, loginOK stores the user and refreshes the header.
 * apiService must be injected before any network call.
 */
package com.telsarel.honghelogistics.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.UserEntity;
import com.telsarel.honghelogistics.data.entity.UserService;
import com.telsarel.honghelogistics.data.entity.VersionEntity;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.activity.LoginActivity;
import com.telsarel.honghelogistics.ui.activity.OpinionActivity;
import com.telsarel.honghelogistics.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogistics.ui.activity.WebViewActivity;
import com.telsarel.honghelogistics.ui.activity.clipphoto.MyHeadPhotosActivity;
import com.telsarel.honghelogistics.ui.dialog.DialogUtils;
import com.telsarel.honghelogistics.ui.dialog.VersionUpdateTipdialog;
import com.telsarel.honghelogistics.utils.DataCleanUtils;
import com.telsarel.honghelogistics.utils.GlideUtils;
import com.telsarel.honghelogistics.utils.GsonUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.RxBus;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的 fragment
 *
 */
public class MineFragment extends BaseFragment {


    /**
     * Filled by setupFragmentComponent; both network calls below, getAppUpdate and login, go
     * through it.
     */
    @Inject
    ApiManager apiService;
    @Bind(R.id.iv_mine_icon)
    ImageView mine_icon;
    @Bind(R.id.tv_mine_username)
    TextView tv_mine_username;
    @Bind(R.id.tv_mine_usernumber)
    TextView tv_mine_user;
    @Bind(R.id.tv_mine_version_updpate)
    TextView tv_mine_version_updpate;
    @Bind(R.id.tv_mine_wipe_cache)
    TextView tv_mine_wipe_cache;

    /**
     * userLayout, mUsers, mAdapter and alertDialog are rebuilt each time the account switcher
     * opens. The row holders read them, so they always describe the most recently opened switcher.
     */
    View userLayout;
    /**
     * Holds the stored accounts followed by one blank UserEntity. The last index is the
     * add-account/logout row, not a real account.
     */
    List<UserEntity> mUsers = new ArrayList<>();
    UpdateUserAdapter mAdapter;// 切换用户adapter
    AlertDialog alertDialog;

    public MineFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Must run before getAppUpdate or login, since both use apiService.
        appComponent.inject(this);
    }

    @Override
    protected void initData() {
        Log.d("TAG","Mine++"+"initData");
        setUserData();
        try {
            getCacheDataSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current user from UserService on every call, so calling it after loginOK shows the
     * newly signed-in driver. The version label comes from the installed app, not from the server.
     */
    private void setUserData() {
        UserEntity entity = UserService.getUser();
        tv_mine_username.setText(entity.getDriverName());
        tv_mine_user.setText(entity.getDriverPhone());
        tv_mine_version_updpate.setText(UIUtils.getVersionName());
        GlideUtils.setCenterImageView(entity.getAvatar(), mine_icon);
    }

    @Override
    protected void initView(View view) {
        Log.d("TAG","Mine++"+"initView");

    }

    @OnClick(R.id.ll_user_layout)
    void onClickUserLayout() {
        // initAlertDialog must come first because showDialog displays the userLayout it inflates.
        initAlertDialog();
        showDialog(userLayout);
    }

    private void showDialog(View layout) {
        // A new dialog is created on each opening and replaces the alertDialog reference that the
        // row holders use to dismiss it.
        alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_TRADITIONAL).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The background is fully transparent, so only the custom layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // This is set after show() because showing an AlertDialog installs its default content,
        // which would otherwise replace this layout.
        window.setContentView(layout);

    }

    @OnClick(R.id.tv_mine_update_password)
    void onClickUpdatePassword() {
        startActivity(new Intent(getActivity(), UpdatePasswordActivity.class));
    }

    @OnClick(R.id.tv_mine_bouta_us)
    void onClickAboutUs() {
        // The third argument is a page key passed to WebViewActivity along with the title. The
        // contact and agreement pages follow the same pattern with their own keys.
        startActivity(WebViewActivity.newIntent(getActivity(), UIUtils.getString(R.string.mine_bouta_us), "about_us"));
    }

    @OnClick(R.id.tv_mine_contact_us)
    void onClickContactUs() {
        startActivity(WebViewActivity.newIntent(getActivity(), UIUtils.getString(R.string.mine_contact_us), "contact_us"));
    }

    @OnClick(R.id.tv_mine_opinion)
    void onClickOpinion() {
        startActivity(new Intent(getActivity(), OpinionActivity.class));
    }

    @OnClick(R.id.ll_mine_version_updpate)
    void onClickUpdateVersion() {
        // Runs the network version check. The outcome is reported through a dialog or a toast.
        getAppUpdate();
    }

    @OnClick(R.id.ll_mine_wipe_cache)
    void onClickWipeCache() {
        // Asks for confirmation before clearing. The positive button clears the caches and
        // re-reads the size into tv_mine_wipe_cache. It then dismisses the dialog even if clearing
        // throws, because the exception is caught before the dismiss call.
        DialogUtils dialogUtils = new DialogUtils(getActivity(), "清除缓存", null, new DialogUtils.DialogListener() {
            @Override
            public void setOnDismissListener(DialogInterface dialog) {

            }

            @Override
            public void setPositiveButton(DialogInterface dialog, int id) {
                try {
                    DataCleanUtils.clearAllCache(getContext());
                    getCacheDataSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void setNegativeButton(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dialogUtils.showDialogStyle();
    }

    @OnClick(R.id.tv_mine_agreement)
    void onClickAgreement() {
        startActivity(WebViewActivity.newIntent(getActivity(), UIUtils.getString(R.string.mine_agreement), "terms_of_service"));
    }

    @OnClick(R.id.iv_mine_icon)
    void onClickUpdateIcon() {
        startActivity(new Intent(getActivity(), MyHeadPhotosActivity.class));
    }

    //*******************************************切换用户*************************************************

    private void initAlertDialog() {
        // The list is cleared first so that repeated openings don't pile up duplicate accounts.
        // The stored list is copied only when it is non-null and non-empty.
        mUsers.clear();
        if (UserService.getUserEntityList() != null && UserService.getUserEntityList().size() > 0)
            mUsers.addAll(UserService.getUserEntityList());
        // Appends the trailing action row. With no stored accounts, the list holds only this row.
        // Example: two stored accounts give three rows, with indices 0 and 1 for the accounts and
        // index 2 for the action row.
        mUsers.add(new UserEntity());
        userLayout = UIUtils.inflate(R.layout.mine_update_user_layour);
        RecyclerView rv_update_user = (RecyclerView) userLayout.findViewById(R.id.rv_mine_update_user);
        rv_update_user.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fresh adapter on each opening resets the check mark to the first row.
        mAdapter = new UpdateUserAdapter();
        rv_update_user.setAdapter(mAdapter);
    }

    private void getCacheDataSize() {
        try {
            // If the size calculation throws, the exception is printed and the previous text stays
            // as it was.
            String cacheSize = DataCleanUtils.getTotalCacheSize(getContext());
            tv_mine_wipe_cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps selectedBean parallel to mUsers, one flag per row at the same index. The flag list is
     * sized once in the constructor, so mUsers must not change while this adapter is displayed.
     */
    private class UpdateUserAdapter extends RecyclerView.Adapter<UpdateUserViewHolder> {

        List<SelectedBean> selectedBean = new ArrayList<>();

        public UpdateUserAdapter() {
            for (int i = 0; i < mUsers.size(); i++) {
                SelectedBean s = new SelectedBean();
                s.setSelected(false);
                selectedBean.add(s);
            }
            // Index 0 exists here because mUsers holds at least the blank row.
            selectedBean.get(0).setSelected(true);
        }


        @Override
        public UpdateUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_layout, parent, false);
            return new UpdateUserViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(UpdateUserViewHolder holder, int position) {
            holder.bindData(mUsers.get(position), selectedBean.get(position), selectedBean, position);
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }
    }

    /**
     * One row of the switcher. bindData stores the row's position and the shared flag list, so the
     * click handlers know which account and which flag they act on.
     */
    private class UpdateUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        UserEntity userEntity;
        TextView tv_mine_usernumber, tv_mine_username, tv_add_user, tv_out_login;
        ImageView iv_mine_icon, iv_user_item_gou;
        List<SelectedBean> selectedBeans;
        int pos;
        LinearLayout ll_user_layout, ll_add_user;
        View v_user_xuxian;

        public UpdateUserViewHolder(View itemView) {
            super(itemView);

            ll_user_layout = (LinearLayout) itemView.findViewById(R.id.ll_user_layout);
            ll_add_user = (LinearLayout) itemView.findViewById(R.id.ll_add_user);
            iv_mine_icon = (ImageView) itemView.findViewById(R.id.iv_mine_icon);
            tv_mine_username = (TextView) itemView.findViewById(R.id.tv_mine_username);
            iv_user_item_gou = (ImageView) itemView.findViewById(R.id.iv_user_item_gou);
            tv_add_user = (TextView) itemView.findViewById(R.id.tv_add_user);
            tv_out_login = (TextView) itemView.findViewById(R.id.tv_out_login);
            tv_mine_usernumber = (TextView) itemView.findViewById(R.id.tv_mine_usernumber);
            v_user_xuxian = itemView.findViewById(R.id.v_user_xuxian);
            itemView.setOnClickListener(this);
            // Long-press deletion is wired only when at least one real account sits beside the
            // blank row. The check uses the size of mUsers when the holder is created.
            if (mUsers.size() > 1)
                itemView.setOnLongClickListener(this);

            // The add and logout buttons sit inside ll_add_user, which is visible only on the last
            // row. Both leave this screen through outUser and differ only in whether the current
            // account is deleted.
            tv_add_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outUser(false);
                }
            });

            tv_out_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outUser(true);
                }
            });


        }

        public void bindData(UserEntity entity, SelectedBean bean, List<SelectedBean> selectedBeans, int pos) {
            this.pos = pos;
            this.selectedBeans = selectedBeans;
            this.userEntity = entity;
            tv_mine_username.setText(entity.getDriverName());
            tv_mine_usernumber.setText(entity.getDriverPhone());
            GlideUtils.setCenterImageView(entity.getAvatar(), iv_mine_icon);
            if (bean.isSelected()) {
                iv_user_item_gou.setVisibility(View.VISIBLE);
            } else {
                iv_user_item_gou.setVisibility(View.GONE);
            }
            // The last position is the blank entry: it shows the add/logout controls and hides
            // ll_user_layout and v_user_xuxian. Every other position does the opposite.
            if (pos == mUsers.size() - 1) {
                isShowAddUserLayout(true);
            } else {
                isShowAddUserLayout(false);

            }
        }

        private void isShowAddUserLayout(boolean is) {
            ll_add_user.setVisibility(is ? View.VISIBLE : View.GONE);
            v_user_xuxian.setVisibility(is ? View.GONE : View.VISIBLE);
            ll_user_layout.setVisibility(is ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {

            // Clears every flag, marks only this row, then rebinds all rows so exactly one check
            // mark shows.
            for (SelectedBean temp : selectedBeans) {
                temp.setSelected(false);
            }
            selectedBeans.get(pos).setSelected(true);
            mAdapter.notifyDataSetChanged();
            // Tapping the trailing action row logs nobody in. Any other row re-authenticates with
            // the password saved on that entry.
            if (pos != mUsers.size() - 1) {
                login(userEntity.getDriverPhone(), userEntity.getLoginPwd(),
                        userEntity.isRememberPassword());
            }
            alertDialog.dismiss();

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false on the action row leaves the long press unhandled, so no deletion
            // prompt appears.
            if (pos == mUsers.size() - 1 ) return false;

            // The switcher is closed before the confirmation dialog opens.
            alertDialog.dismiss();

            DialogUtils dialogUtils = new DialogUtils(getActivity(),
                    "确认删除帐号:" + userEntity.getDriverPhone(), null,
                    new DialogUtils.DialogListener() {
                        @Override
                        public void setOnDismissListener(DialogInterface dialog) {

                        }

                        @Override
                        public void setPositiveButton(DialogInterface dialog, int id) {
                            // The account is deleted only on confirmation; cancelling just closes
                            // the prompt.
                            deleteUser(userEntity);
                            dialog.dismiss();
                        }

                        @Override
                        public void setNegativeButton(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialogUtils.showDialogStyle();
            return true;
        }
    }

    //******************************************网络请求********************************************
    private void getAppUpdate() {
        // This progress dialog is closed by dismissDialog in onError and in every branch of
        // onNext. onComplete does nothing.
        showPgDialog();
        apiService.appUpdate("{VersionCode:\"D\"}",
                new SimpleCallback<ReturnVo<VersionEntity>>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showNetError();
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ReturnVo<VersionEntity> versionUpdateReturnVo) {
                        if (versionUpdateReturnVo.getResult() != null &&
                                versionUpdateReturnVo.getResult().equals(GlobalConstants.SUCCESS)) {// 成功回调
                            // The inherited isShowThis flag gates the comparison. If there is no
                            // data or the flag is false, only the progress dialog is closed.
                            if (versionUpdateReturnVo.getData() != null && isShowThis) {
                                int versionCode = UIUtils.getVersionCode();

                                VersionEntity entity = versionUpdateReturnVo.getData();
                                // The server's version entity is saved as JSON under app_update
                                // before the comparison, so it is stored even when no update is
                                // offered.
                                PrefUtils.removeKey("app_update");
                                String app_version = GsonUtils.mGson.toJson(entity);
                                PrefUtils.putString("app_update", app_version);

                                Log.d("TAG","下载路径："+entity.getFilePath());
                                // Compares the server build number with the installed one. Server
                                // 12 against installed 11 opens the update dialog with the
                                // download path. Server 11 against 11, or a lower server number,
                                // shows the up-to-date toast.
                                if (entity.getVersions() > versionCode) {
                                    VersionUpdateTipdialog versionUpdateTipdialog = new VersionUpdateTipdialog(getActivity(), entity.getVersionName(), entity.getUpdateDate(), "安卓", entity.getFilePath());
                                    versionUpdateTipdialog.show();
                                    dismissDialog();
                                } else {
                                    ToastUtils.showToast("当前应用已经是最新版本!");
                                    dismissDialog();
                                }

                            } else {
                                dismissDialog();

                            }
                        } else {
                            ToastUtils.showNetError();
                            dismissDialog();
                        }
                    }

                });
    }

    private void login(final String userNumber, final String passWord, final boolean isRemember) {
        showPgDialog();
        // The JSON body is built by string concatenation. Phone and password pass through
        // LoginActivity.escapeJson before being placed between the quotes.
        apiService.login("{DriverPhone:\"" + LoginActivity.escapeJson(userNumber) +
                        "\",LoginPwd:\"" + LoginActivity.escapeJson(passWord) +
                        "\",DeviceCode:\"" + GlobalConstants.getDeviceId() +
                        "\"}",
                new SimpleCallback<ReturnVo<UserEntity>>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showNetError();
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ReturnVo<UserEntity> userInfoReturnVo) {
                        // Result codes are checked in order. Success calls loginOK. Codes 203 to
                        // 206 each show a specific toast: user not found, disabled, deleted, or
                        // wrong password. Any other or null result shows a generic network
                        // message.
                        if (userInfoReturnVo.getResult() != null && GlobalConstants.SUCCESS.equals(userInfoReturnVo.getResult())) {// 成功回调
                            loginOK(userInfoReturnVo.getData(), passWord, isRemember);
                        } else if (userInfoReturnVo.getResult() != null && "203".equals(userInfoReturnVo.getResult())) {
                            ToastUtils.showToast("用户不存在");
                        } else if (userInfoReturnVo.getResult() != null && "204".equals(userInfoReturnVo.getResult())) {
                            ToastUtils.showToast("用户已停用");
                        } else if (userInfoReturnVo.getResult() != null && "205".equals(userInfoReturnVo.getResult())) {
                            ToastUtils.showToast("用户已被删除");
                        } else if (userInfoReturnVo.getResult() != null && "206".equals(userInfoReturnVo.getResult())) {
                            ToastUtils.showToast("用户密码错误");
                        } else {
                            ToastUtils.showToast("请求失败,请检查网络设置!");
                        }
                        // The progress dialog closes after every onNext outcome, including success
                        // after loginOK has run.
                        dismissDialog();
                    }
                });
    }

//*************************************切换用户**********************************************/

    private void loginOK(UserEntity userEntity, String psd, boolean isRemember) {

        // The password and remember flag from the tapped entry are copied onto the returned user
        // before it is stored, so a later switch can log in with them again.
        userEntity.setLoginPwd(psd);
        userEntity.setRememberPassword(isRemember);

        ToastUtils.showToast(userEntity.getDriverName());
        UserService.addUser(userEntity);
        // 存储用户 id
        PrefUtils.removeKey("user_id");
        // user_id and user_name are replaced so that the current-user keys point at the newly
        // signed-in driver.
        PrefUtils.putInt("user_id", userEntity.getDriverNumber());
        // 当前登录用户名
        PrefUtils.removeKey("user_name");
        PrefUtils.putString("user_name", userEntity.getDriverName());
        // 修改个人信息
        setUserData();

        // Announces the switch on RxBus with the tag finishTag and the value newcount, for any
        // subscribers.
        RxBus.get().post("finishTag", "newcount");
    }

    //*************************************切换用户**********************************************/


    /**
     * @param isOut // ture 退出登录 false 添加用户
     */
    private void outUser(boolean isOut) {
        // 退出登录时删除当前用户
        if (isOut)
            UserService.deleteUserId(PrefUtils.getInt("user_id", 0));
        // 注销退出
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // user_id is removed only after the delete above has read it. Swapping the two steps would
        // pass the default 0 to deleteUserId.
        PrefUtils.removeKey("user_id");
        // Finishing the host activity leaves the just-started LoginActivity as the visible screen.
        getActivity().finish();

    }

    // 删除用户
    private void deleteUser(UserEntity entity) {
        // Deleting the signed-in account first sends the user to LoginActivity. The stored entry
        // is removed in every case afterwards.
        if (entity.getDriverPhone().equals(UserService.getUser().getDriverPhone())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        UserService.deleteUser(entity.getDriverPhone());

    }

    /**
     * Reloads only the header avatar from the given path, without rereading the user.
     */
    public void refreshIcon(String avatar) {
        GlideUtils.setCenterImageView(avatar, mine_icon);
    }

    /**
     * Holds one row's check-mark state for UpdateUserAdapter.
     */
    class SelectedBean {
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
