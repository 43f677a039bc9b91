/*
 * Shows a dialog saying the account has logged in elsewhere, then sends the user back to login
 * once the dialog closes. Either button only dismisses the dialog, and the dismiss listener
 * finishes the activity. onDestroy then starts LoginActivity and posts "close" on the "finishTag"
 * bus channel, so the login screen opens as this activity is torn down.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telsarel.honghelogistics.ui.dialog.DialogUtils;
import com.telsarel.honghelogistics.utils.RxBus;

public class TranslucentActivity extends Activity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DialogUtils dialogUtils = new DialogUtils(this, "你的帐号在其它地方登录!", null, new DialogUtils.DialogListener() {
			@Override
			public void setPositiveButton (DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}

			@Override
			public void setNegativeButton (DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}

			@Override
			public void setOnDismissListener (DialogInterface dialogInterface) {
				finish();
			}
		});
		dialogUtils.showDialogStyle();
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		Log.d("TAG", "TranslucentActivity+++++onDestroy");
		this.startActivity(new Intent(this, LoginActivity.class));
		RxBus.get().post("finishTag", "close");
	}
}
