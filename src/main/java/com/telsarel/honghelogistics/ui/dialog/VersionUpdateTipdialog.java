/*
 * Shows the version, date and platform of an available update and offers two exits. "Later"
 * cancels the dialog, and the cancel listener sends a SplashActivity host on to its home screen.
 * "Update" dismisses the dialog, which does not fire the cancel listener, and opens
 * VersionUpdatedialog with filePath appended to GlobalConstants.IMGURL.
 */
package com.telsarel.honghelogistics.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.ui.activity.SplashActivity;

/**
 * 版本更新提示: 立即更新则下载新版本, 以后再说或取消则进入下一页面
 */
public class VersionUpdateTipdialog extends BaseDialog {
    private Activity activity;
    private String versionName;
    private String updateDate;
    private String platform;
    private String filePath;

    public VersionUpdateTipdialog(Activity context, String versionName, String updateDate, String platform, String filePath) {
        super(context);
        this.activity = context;
        this.versionName = versionName;
        this.updateDate = updateDate;
        this.platform = platform;
        this.filePath = filePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_tip);
        setWidthM_HeightW();
        // Outside touches don't close the dialog, but Back still cancels it and so reaches the
        // cancel listener, just like the later button.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_tip_version)).setText("最新版本: " + versionName);
        ((TextView) findViewById(R.id.tv_tip_date)).setText("更新时间: " + updateDate);
        ((TextView) findViewById(R.id.tv_tip_platform)).setText("适用平台: " + platform);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only a SplashActivity host moves on. From any other activity, cancelling just
                // closes the dialog.
                if (activity instanceof SplashActivity) {
                    ((SplashActivity) activity).startActivityHome();
                }
            }
        });
        findViewById(R.id.btn_tip_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.btn_tip_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss rather than cancel, so the splash screen does not move on to its
                // home screen while the download dialog is open.
                dismiss();
                new VersionUpdatedialog(activity, GlobalConstants.IMGURL + filePath).show();
            }
        });
    }
}
