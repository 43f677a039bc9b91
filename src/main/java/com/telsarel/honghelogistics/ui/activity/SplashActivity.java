/*
 * Splash screen that fades in its image while it asks the server whether a newer app version
 * exists. Two paths lead onward to startActivityHome: the update reply or its error, and the end
 * of the three-second fade. isUpdate links them, because once the update dialog is shown it stops
 * the fade's end from leaving the screen. startActivityHome sends the first launch of each version
 * name to GuideActivity and later launches to LoginActivity.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import butterknife.Bind;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.VersionEntity;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.dialog.VersionUpdateTipdialog;
import com.telsarel.honghelogistics.utils.GsonUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.ToastUtils;
import com.telsarel.honghelogistics.utils.UIUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Splash-启动时欢迎界面
 */

public class SplashActivity extends BaseActivity {

    @Inject
    ApiManager apiService;
    @Bind(R.id.iv_splash_image)
    ImageView mImageView;
    /**
     * Set to true only when the update dialog is shown. The animation end listener reads it to
     * keep the splash screen open behind the dialog.
     */
    private boolean isUpdate = false;
    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        rl_main_title.setVisibility(View.GONE);
        // The update request starts before the fade, so whichever comes first, its reply or the
        // fade's end, decides when the screen moves on.
        getAppUpdate();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void initView() {
        // 初始化View
        // 欢迎界面默认的启动动画效果--渐变(即透明度0-255,体现在图片上改变的是图片透明度)
        // 获取透明度属性值
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // 给渐变动画效果设置时间
        alpha.setDuration(3000);
        // 动画执行完后停留在结束状态
        alpha.setFillAfter(true);

        // AnimationSet(false) does not share the set's interpolator with its children, so the
        // alpha animation keeps its own.
        AnimationSet set = new AnimationSet(false);

        // 给动画设置效果
        set.addAnimation(alpha);

        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // If the update reply has already called startActivityHome and the screen is
            // finishing, this call returns early through the isFinishing check.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画执行完毕
                if (!isUpdate) {
                    // 执行进入主页面的逻辑
                    startActivityHome();
                    finish();
                }

            }
        });
        // 给图片添加动画效果
        mImageView.startAnimation(set);
    }
    public void startActivityHome() {
        // The update reply and the animation end both lead here: only the first one goes on.
        if (isFinishing()) {
            return;
        }
        // 跳进主页面;
        //检查引导页面是否显示过，显示过则直接登录，反之则显示引导页面
        String version_showed = PrefUtils.getString("PREF_USER_GUIDE_SHOWED", "");
        String versionName = UIUtils.getVersionName();
        if (version_showed.equals(versionName)) {
            enterHome();
        } else {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            // The current version name is recorded right after the guide opens, so the next launch
            // of the same version goes straight to login.
            PrefUtils.removeKey("PREF_USER_GUIDE_SHOWED");
            PrefUtils.putString("PREF_USER_GUIDE_SHOWED", UIUtils.getVersionName());
            finish();
        }
    }

    /**
     * Opens LoginActivity with an intent that carries no extras, then closes the splash screen.
     */
    protected void enterHome() {
        //透传跳转
        Intent startIntent;
        startIntent = new Intent(this, LoginActivity.class);
        startActivity(startIntent);
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
    /**
     * app需要更新
     */
    private void getAppUpdate() {
        // Only onNext with a SUCCESS result can lead to an update. A reply whose result is null or
        // not SUCCESS does nothing here, which leaves the fade's end to move on.
        apiService.appUpdate("{VersionCode:\"D\"}",new SimpleCallback<ReturnVo<VersionEntity>>() {
            @Override
            public void onError(Throwable e) {
                // On a network error the user sees a toast and the flow moves on at once, without
                // waiting for the fade.
                ToastUtils.showNetError();
                startActivityHome();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ReturnVo<VersionEntity> versionUpdateReturnVo) {
                if (versionUpdateReturnVo.getResult() != null) {
                    if (versionUpdateReturnVo.getResult().equals(GlobalConstants.SUCCESS)) {
                        if (versionUpdateReturnVo.getData() != null) {
                            int version_code = UIUtils.getVersionCode();
                            VersionEntity versionUpdate = versionUpdateReturnVo.getData();
                            // The whole VersionEntity is saved as JSON under app_update, replacing
                            // any earlier copy, whether or not it is newer than this build.
                            PrefUtils.removeKey("app_update");
                            String json=GsonUtils.mGson.toJson(versionUpdate);
                            PrefUtils.putString("app_update",json);
                            Log.d("TAG","下载路径："+versionUpdate.getFilePath());
                            // Example: a server version of 5 against a local version code of 4
                            // offers the update, while 4 or lower moves on. When the version is
                            // newer but isShowThis is false, the else branch runs and moves on as
                            // if there were no update.
                            if (versionUpdate.getVersions() > version_code && isShowThis) {
                                // getRunningTasks(1) reads the top task; if another screen is on
                                // top, no dialog is shown and the animation end goes on.
                                if (isForeground(SplashActivity.this, SplashActivity.class.getName())) {
                                    // Set before the dialog is shown so the pending animation end
                                    // does not leave the screen; from here the dialog decides what
                                    // happens next.
                                    isUpdate = true;
                                    new VersionUpdateTipdialog(SplashActivity.this, versionUpdate.getVersionName(), versionUpdate.getUpdateDate(), "安卓",versionUpdate.getFilePath()).show();
                                    dismissDialog();
                                }
                            } else {
                                //进入的页面
                                startActivityHome();
                            }
                        }else {
                            startActivityHome();
                        }
                    }
                }
            }
        });
    }
    /**
     * 检查activity前后台状态
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
