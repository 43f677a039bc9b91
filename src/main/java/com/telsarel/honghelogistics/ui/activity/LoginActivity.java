/*
 * Login screen: it prefills the phone and password fields from the stored user and keeps each
 * clear button's visibility in step with its field's text. The login button trims and validates
 * the input, then posts a hand-built JSON string through the injected ApiManager. The server's
 * result code picks either a toast or loginOK. loginOK saves the user and two preference keys,
 * then replaces this screen with MainActivity.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.UserEntity;
import com.telsarel.honghelogistics.data.entity.UserService;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.dialog.ContactCustomeDialog;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {
    //用户名
    @Bind(R.id.et_login_phone)
    EditText et_phone;
    //密码
    @Bind(R.id.et_login_password)
    EditText et_password;
    @Bind(R.id.cb_login)
    CheckBox mCheckBox;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    //清除用户名
    @Bind(R.id.ib_login_phone_clean)
    ImageButton ib_login_phone_clean;
    //清除密码
    @Bind(R.id.ib_login_psd_clean)
    ImageButton ib_login_psd_clean;
    /**
     * Filled by appComponent.inject in setupActivityComponent; both login and the contact dialog
     * need it to be non-null.
     */
    @Inject
    ApiManager apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        // rl_main_title is not declared here; the shared title bar is hidden on this screen.
        rl_main_title.setVisibility(View.GONE);
        initData();
    }

    /**
     * The fields are filled before the watchers are added, so the prefill does not trigger the
     * phone watcher's password clearing. Adding the watchers first would wipe a remembered
     * password. As a result, the clear buttons keep their layout visibility until the first edit.
     */
    private void initData() {
        //设置数据
        UserEntity user = UserService.getUser();
        if (user != null) {
            et_phone.setText(user.getDriverPhone());
            // The password is restored only when the stored user chose to remember it; otherwise
            // the field starts empty.
            et_password.setText(user.isRememberPassword() ? user.getLoginPwd() : "");
        } else {
            et_phone.setText("");
            et_password.setText("");
        }

        //监听EditText的变化
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any phone edit empties the password, including one made by the clear button. That
            // setText in turn fires the password watcher, which hides the password clear button.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //登录用户改变  密码清除
                et_password.setText("");
                //设置图片隐现
                if (s.length() > 0) {
                    ib_login_phone_clean.setVisibility(View.VISIBLE);
                } else {
                    ib_login_phone_clean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听EditText的变化
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //设置图片隐现
                if (s.length() > 0) {
                    ib_login_psd_clean.setVisibility(View.VISIBLE);
                } else {
                    ib_login_psd_clean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 联系客服
     */

    @OnClick(R.id.ib_login_kf)
    void onClickLoginKf() {
        // The dialog receives the same injected apiService that login uses.
        ContactCustomeDialog dialog = new ContactCustomeDialog(this, apiService);
        dialog.showDialog();
    }
    /**
     * 清理登录用户名
     */
    @OnClick(R.id.ib_login_phone_clean)
    void onClickCleanUser() {
        et_phone.setText("");
    }
    /**
     * 清理登录密码
     */
    @OnClick(R.id.ib_login_psd_clean)
    void onClickCleanPsd() {
        et_password.setText("");
    }
    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    void onClickLogin() {
        checkData();
    }

    /**
     * Both values are trimmed before the check, so a field holding only spaces becomes an empty
     * string. The phone is checked first, so at most one toast shows per tap. Example: phone " 138
     * " with an empty password becomes "138", passes the first check, then shows the password
     * toast.
     */
    private void checkData() {
        String user = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (StringUtils.isEmpty(user)) {
            ToastUtils.showToast("请填写帐号!");
        } else {
            if (StringUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入密码!");
            } else {
                //去登录
                login(user, password);
            }
        }
    }

    // 转义JSON字符串中的反斜杠和双引号
    public static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped. In the reverse order, the backslash
        // added for each quote would be doubled again. Example: a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * The keys are written unquoted, giving for example
     * {DriverPhone:"138",LoginPwd:"p\"w",DeviceCode:"…"}. The progress bar shown first is hidden
     * again in onError and at the end of onNext.
     */
    private void login(final String user, final String password) {
        //显示加载视图
        mProgressBar.setVisibility(View.VISIBLE);
        //开始请求登录
        StringBuilder sb = new StringBuilder();
        sb.append("{DriverPhone:");
        sb.append("\"" + escapeJson(user) + "\"");
        sb.append(",LoginPwd:");
        sb.append("\"" + escapeJson(password) + "\"");
        sb.append(",DeviceCode:");
        sb.append("\"" + GlobalConstants.getDeviceId() + "\"");
        sb.append("}");
        // Only onError and onNext touch the UI; onComplete is empty.
        apiService.login(sb.toString(), new SimpleCallback<ReturnVo<UserEntity>>() {
            @Override
            public void onError(Throwable e) {
                //访问失败，显示网络失败
                ToastUtils.showNetError();
                mProgressBar.setVisibility(View.GONE);
            }

            // A null result falls to the last branch. Each listed failure code maps to its own
            // toast. Only the success code calls loginOK, passing the password the user typed
            // rather than anything from the response.
            @Override
            public void onNext(ReturnVo<UserEntity> userEntityReturnVo) {
                //访问成功,判断返回码
                if (userEntityReturnVo.getResult() != null && GlobalConstants.SUCCESS.equals(userEntityReturnVo.getResult())) {
                    //登录成功，将数据添加到本地,进入首页
                    loginOK(userEntityReturnVo.getData(), password);
                } else if (userEntityReturnVo.getResult() != null && "203".equals(userEntityReturnVo.getResult())) {
                    //登录失败，无该用户
                    ToastUtils.showToast("用户不存在");
                } else if (userEntityReturnVo.getResult() != null && "204".equals(userEntityReturnVo.getResult())) {
                    //登录失败，用户被停用
                    ToastUtils.showToast("用户已停用");
                } else if (userEntityReturnVo.getResult() != null && "205".equals(userEntityReturnVo.getResult())) {
                    //登录失败，用户已删除
                    ToastUtils.showToast("用户已被删除");
                } else if (userEntityReturnVo.getResult() != null && "206".equals(userEntityReturnVo.getResult())) {
                    //登录失败，密码错误
                    ToastUtils.showToast("用户密码错误");
                } else {
                    //请求失败，显示网络请求失败
                    ToastUtils.showToast("请求失败,请检查网络设置!");
                }
                // Runs after every branch, so the bar is hidden even after loginOK has started
                // MainActivity and called finish.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 登录成功
     *
     * @param data 获取到的后台数据
     * @param pwd  输入的密码
     */
    private void loginOK(UserEntity data, String pwd) {
        ToastUtils.showToast("登录成功");
        Log.d("TAG", "登录成功得到的数据:" + data.toString());
        //处理密码记住
        data.setRememberPassword(mCheckBox.isChecked());
        // The typed password is saved on the entity together with the remember flag; initData
        // later reads both to decide whether to prefill.
        data.setLoginPwd(pwd);
        //保存用户
        UserService.addUser(data);
        //保存 用户id 用户姓名
        PrefUtils.removeKey("user_id");
        // Each key is removed and then written again. MessageDetailsActivity reads user_id from
        // here as its ViewPeople value.
        PrefUtils.putInt("user_id", data.getDriverNumber());
        PrefUtils.removeKey("user_name");
        PrefUtils.putString("user_name", data.getDriverName());
        // finish removes the login screen, so Back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
