/*
 * Screen where a driver changes the login password. A click on the submit button is filtered for
 * fast repeats, then validated by checkData. commitData sends the passwords as a JSON string
 * through the injected ApiManager, and the callback turns the server result code into a toast. On
 * success, updateOK opens LoginActivity, finishes this screen and posts a close message on the
 * finishTag bus.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.utils.ButtonUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.RxBus;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

import javax.inject.Inject;

public class UpdatePasswordActivity extends BaseActivity {

	/**
	 * The starting activity is kept until this screen is destroyed.
	 */
	private static Intent sIntent;
	private static Activity startActivity;

	/**
	 * Each call replaces both static fields, so only the most recent caller and Intent are
	 * remembered.
	 */
	public static Intent newIntent(Activity activity) {
		startActivity = activity;
		sIntent = new Intent(activity,UpdatePasswordActivity.class);
		return sIntent;
	}
	@Inject
	ApiManager apiService;

	@Bind(R.id.et_change_oldPass)
	EditText et_change_oldPass;
	@Bind(R.id.et_change_newPass)
	EditText et_change_newPass;
	@Bind(R.id.et_change_newPass_again)
	EditText et_change_newPass_again;


	@Override
	protected int getLayoutId () {
		return R.layout.activity_update_password;
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	protected void setCreateView (@Nullable Bundle savedInstanceState) {
		tv_bar_title.setText(UIUtils.getString(R.string.update_password));

	}

	@OnClick(R.id.btn_changePass)
	void  onClickCommit() {
		// Both passwords are trimmed, so leading or trailing spaces are neither checked nor sent.
		String oldPass = et_change_oldPass.getText().toString().trim(); //原始密码
		String newPass = et_change_newPass.getText().toString().trim(); //新密码
		// Validation and the request are skipped when ButtonUtils reports a repeat click on the
		// submit button id.
		if (!ButtonUtils.isFastDoubleClick(R.id.btn_changePass)) {
			if (checkData(oldPass, newPass)) {
				commitData(oldPass, newPass);
			}
		}
	}

	/**
	 *提交数据，提交新密码
	 * @param oldPass 老密码
	 * @param newPass 新密码
	 */
	private void commitData(String oldPass,String newPass) {
		showPgDialog();
		// The passwords are escaped as JSON strings. A missing user id is sent as 0.
		String jsonStr = "{DriverNumber:\"" + PrefUtils.getInt("user_id", 0) + "\",LoginPwd:\"" + LoginActivity.escapeJson(oldPass) + "\",NewPassword:\"" + LoginActivity.escapeJson(newPass) + "\"}";
		// DriverNumber is the stored int wrapped in quotes; for example, user id 15 becomes
		// DriverNumber:"15".
		apiService.driver_UpdatePassword(jsonStr, new SimpleCallback<ReturnVo>() {
			@Override
			public void onError(Throwable e) {
				// Toasts and dialog changes happen only while isShowThis holds; otherwise the
				// progress dialog is left showing.
				if (isShowThis){
					ToastUtils.showNetError();
					dismissDialog();
				}
			}

			@Override
			public void onNext(ReturnVo stringReturnVo) {
				// Result codes are compared as strings: SUCCESS calls updateOK, "202" and "201"
				// each get their own toast, and null or any other code gets the network-error
				// toast.
				if (stringReturnVo.getResult() != null && GlobalConstants.SUCCESS.equals(stringReturnVo.getResult())) {
					if (isShowThis){
						updateOK();
					}
				} else if (stringReturnVo.getResult() != null && "202".equals(stringReturnVo.getResult())) {
					if (isShowThis){
						ToastUtils.showToast("修改失败,原始密码错误");
					}
				} else if (stringReturnVo.getResult() != null && "201".equals(stringReturnVo.getResult())) {
					if (isShowThis){
						ToastUtils.showToast("用户密码错误");
					}
				} else {
					if (isShowThis){
						ToastUtils.showNetError();
					}
				}
				// Runs for every result, so it also covers the success path after updateOK has
				// already dismissed it.
				dismissDialog();
			}
			@Override
			public void onComplete() {
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		startActivity = null;
	}

	/**
	 * 点击提交后
	 */
	private void updateOK() {
		ToastUtils.showToast("修改成功!");
		dismissDialog();
		// Opens LoginActivity, finishes this screen and posts "close" on the finishTag channel,
		// the same exit sequence TranslucentActivity runs in onDestroy.
		this.startActivity(new Intent(this, LoginActivity.class));
		finish();
		RxBus.get().post("finishTag", "close");

	}

	/**
	 * 对数据进行校验
	 * @param oldPass  老密码
	 * @param newPass  新密码
	 */
	private boolean checkData(String oldPass, String newPass) {
		boolean isOK = false;
		// Checks run in order and stop at the first failure with a single toast: old password, new
		// password, confirmation, then equality. For example, new "abc" with confirmation "abd"
		// shows the mismatch toast and returns false.
		if (StringUtils.isEmpty(oldPass)){
			ToastUtils.showToast("请输入原始密码!");
		} else if (StringUtils.isEmpty(newPass)){
			ToastUtils.showToast("请输入新密码!");
		} else {
			// The confirmation is read here rather than passed in, and is trimmed like the others,
			// so "abc " matches "abc".
			String newPass_again = et_change_newPass_again.getText().toString().trim();
			if (StringUtils.isEmpty(newPass_again)) {
				ToastUtils.showToast("请确认新密码!");
			} else if (!newPass.equals(newPass_again)) {
				ToastUtils.showToast("输入的新密码有误!");
			}else {
				isOK = true;
			}
		}
		return isOK;
	}
}
