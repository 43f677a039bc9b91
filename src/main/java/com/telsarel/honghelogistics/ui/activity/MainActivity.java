/*
 * Hosts the three tab fragments and keeps two badge counts and the driver's position current.
 * setCreateView selects the home tab, requests the unread-message count, subscribes to the RxBus
 * "finishTag" channel and starts a Handler loop that uploads the last known location every
 * GlobalConstants.LOCATION_TIME. Counts come back through CountCallback, which writes into the
 * badge it was built with only while isShowThis is true. onDestroy stops the loop and unregisters
 * from the bus. onRestart refreshes the avatar in the mine tab.
 */
package com.telsarel.honghelogistics.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.entity.UserService;
import com.telsarel.honghelogistics.global.AppComponent;
import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;
import com.telsarel.honghelogistics.ui.fragment.HomeFragment;
import com.telsarel.honghelogistics.ui.fragment.MessageFragment;
import com.telsarel.honghelogistics.ui.fragment.MineFragment;
import com.telsarel.honghelogistics.utils.LogUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;
import com.telsarel.honghelogistics.utils.RxBus;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主页面: 首页/消息/我的 三个标签, 显示新任务数和未读消息数, 定时上传司机位置
 */
public class MainActivity extends BaseActivity {
    /**
     * A separate field from BaseActivity's apiManager. MainActivity_MembersInjector sets it after
     * the supertype injector has run.
     */
    @Inject
    ApiManager apiService;
    private TextView tv_main_task_count;
    private TextView tv_main_message_count;
    /**
     * Each fragment is created the first time its tab is selected and reused afterwards.
     */
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    /**
     * Kept so onDestroy can unregister this same Observable from RxBus.
     */
    private Observable<String> finishObservable;
    /**
     * Created when the activity is constructed, on the main thread, so the posted runnable runs
     * there.
     */
    private Handler mHandler = new Handler();
    /**
     * Reposts itself after each upload, forming a loop that lasts until onDestroy removes it.
     */
    private Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            update_Coordinate();
            mHandler.postDelayed(this, GlobalConstants.LOCATION_TIME);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        rl_main_title.setVisibility(View.GONE);
        tv_main_task_count = (TextView) findViewById(R.id.tv_main_task_count);
        tv_main_message_count = (TextView) findViewById(R.id.tv_main_message_count);
        RadioGroup rg_main = (RadioGroup) findViewById(R.id.rg_main);
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(checkedId);
            }
        });
        // check() fires the listener set above, which shows the home fragment through
        // showFragment. The listener must therefore be registered first.
        rg_main.check(R.id.rb_main_home);
        //首页会刷新新任务数, 未读消息数在这里取
        getMessge_DriverCount();
        //接收关闭页面和刷新个数的消息
        finishObservable = RxBus.get().register("finishTag", String.class);
        // Messages are handled on the main thread. "close" finishes the screen and "newcount"
        // refetches both counts; any other string is ignored.
        finishObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if ("close".equals(s)) {
                    finish();
                } else if ("newcount".equals(s)) {
                    getDriverTask_NewCount();
                    getMessge_DriverCount();
                }
            }
        });
        // The first upload runs at once; later ones follow every LOCATION_TIME.
        mHandler.post(locationRunnable);
    }

    //切换标签时替换页面, 让它按当前登录的司机重建视图并加载
    private void showFragment(int checkedId) {
        // Any id other than home or message selects the mine tab, so a new radio button would land
        // there unless it gets its own branch.
        Fragment fragment;
        if (checkedId == R.id.rb_main_home) {
            fragment = homeFragment == null ? homeFragment = new HomeFragment() : homeFragment;
        } else if (checkedId == R.id.rb_main_message) {
            fragment = messageFragment == null ? messageFragment = new MessageFragment() : messageFragment;
        } else {
            fragment = mineFragment == null ? mineFragment = new MineFragment() : mineFragment;
        }
        // replace removes whatever fragment fl_main_content holds, so the reused fragment's view
        // is rebuilt on each switch.
        getFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragment).commit();
    }

    //获取司机新任务数
    public void getDriverTask_NewCount() {
        // The request body is built by hand. With user_id 42 it is {Drivers:42}, and a missing id
        // gives {Drivers:0}.
        apiService.driverTask_NewCount("{Drivers:" + PrefUtils.getInt("user_id", 0) + "}", new CountCallback(tv_main_task_count));
    }

    //获取未读消息数
    public void getMessge_DriverCount() {
        apiService.messge_DriverCount("{Drivers:" + PrefUtils.getInt("user_id", 0) + "}", new CountCallback(tv_main_message_count));
    }

    /**
     * Bound to the badge it updates, so the task and message counts share one handling path.
     */
    private class CountCallback implements SimpleCallback<ReturnVo<String>> {
        private final TextView countView;

        CountCallback(TextView countView) {
            this.countView = countView;
        }

        @Override
        public void onNext(ReturnVo<String> returnVo) {
            // Updates only if the screen is alive, Result equals SUCCESS and Data is present.
            // Otherwise the badge keeps its previous text and visibility.
            if (isShowThis && GlobalConstants.SUCCESS.equals(returnVo.getResult()) && returnVo.getData() != null) {
                // Only the exact string "0" hides the badge. For example, Data "3" shows 3, while
                // "0" sets the text but hides the view.
                boolean hasCount = !"0".equals(returnVo.getData());
                countView.setText(returnVo.getData());
                countView.setVisibility(hasCount ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged, and the badge stays as it was.
            LogUtils.d(e.getMessage());
        }

        @Override
        public void onComplete() {
        }
    }

    //上传司机位置
    private void update_Coordinate() {
        // Prefers the last GPS fix and tries the network provider only when GPS has none. A
        // SecurityException, thrown when location permission is missing, is logged and treated as
        // having no location.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            LogUtils.e(e.getMessage());
        }
        // With no fix nothing is sent this round, but the runnable still reposts itself.
        if (location == null) {
            return;
        }
        // Coordinates are sent as quoted strings. For example, user 42 at longitude 116.4 and
        // latitude 39.9 gives {DriverNumber:42,Longitude:"116.4",Latitude:"39.9"}.
        apiService.update_Coordinate("{DriverNumber:" + PrefUtils.getInt("user_id", 0) + ",Longitude:\"" + location.getLongitude()
                + "\",Latitude:\"" + location.getLatitude() + "\"}", new SimpleCallback<ReturnVo>() {
            @Override
            public void onNext(ReturnVo returnVo) {
                LogUtils.d("上传位置:" + returnVo.getResult());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //换头像后回到本页面时刷新头像
        if (mineFragment != null && mineFragment.getView() != null && UserService.getUser() != null) {
            // Rereads the stored user, because MyHeadPhotosActivity saves a new avatar through
            // UserService before finishing. The guard above skips this if the fragment has no view
            // yet or no user is stored.
            mineFragment.refreshIcon(UserService.getUser().getAvatar());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location loop and the bus subscription, which would otherwise keep calling
        // into the finished activity.
        mHandler.removeCallbacks(locationRunnable);
        RxBus.get().unregister("finishTag", finishObservable);
        super.onDestroy();
    }
}
