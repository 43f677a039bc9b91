package com.telsarel.honghelogistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsarel.honghelogistics.data.entity.UserEntity;
import com.telsarel.honghelogistics.data.entity.UserService;
import com.telsarel.honghelogistics.utils.ButtonUtils;
import com.telsarel.honghelogistics.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

import dataapi.DataApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the stub server, started in-process at server.url on the test data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected DataApiServer server;
    protected File dataDir;

    /** The test data as this test wants it; a test may change the text. */
    protected String data(String json) {
        return json;
    }

    @Before
    public void startServer() throws Exception {
        dataDir = Files.createTempDirectory("dataapi").toFile();
        // With the \\A delimiter, next() returns the whole resource as one token.
        String json = new Scanner(getClass().getResourceAsStream("/test-data.json"), "UTF-8").useDelimiter("\\A").next();
        // data() lets a subclass alter the JSON before the server reads it.
        Files.write(new File(dataDir, "data.json").toPath(), data(json).getBytes("UTF-8"));
        restartServer(UnaryOperator.identity());
        // Robolectric's application holds this permission as denied until it is granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // A click from an earlier test must not count as a double click in this one.
        waitOut();
    }

    /**
     * Lets ButtonUtils' double-click second (real time, kept in statics that outlive a test in
     * Robolectric's sandbox) pass, as a user's pause does.
     */
    protected static void waitOut() throws Exception {
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime 0 is ButtonUtils' never-clicked state, so the next click always passes.
        last.setLong(null, 0);
    }

    /** Starts the stub server (again, after server.stop()) on the data file as the change leaves it. */
    protected void restartServer(UnaryOperator<String> change) throws Exception {
        File data = new File(dataDir, "data.json");
        Files.write(data.toPath(), change.apply(new String(Files.readAllBytes(data.toPath()), "UTF-8")).getBytes("UTF-8"));
        // The port comes from the server.url system property, the same URL the tests connect to.
        server = DataApiServer.start(URI.create(System.getProperty("server.url")).getPort(), data);
    }

    @After
    public void stopServer() {
        // Runs after failing tests too, which frees the port for the next test.
        server.stop();
    }

    /** Driver 7 of the test data, logged in as LoginActivity leaves it. */
    protected static void signIn() {
        UserEntity user = new UserEntity();
        // The number, the stored user_id and the test data's driver 7 must all agree.
        user.setDriverNumber(7);
        user.setDriverName("张建国");
        user.setDriverPhone("13800000001");
        user.setLoginPwd("123456");
        UserService.addUser(user);
        PrefUtils.putInt("user_id", 7);
        PrefUtils.putString("user_name", "张建国");
    }

    /** Idles the main looper until the condition holds, as the app's network replies come in. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of 20 ms, about 10 seconds, before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            // The sleep lets network threads deliver replies, which the next idle then runs.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Clicks as a user does; the idle lets ButterKnife's debounce take the next click. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** ToastUtils.showNetError's text. */
    protected static String netError() {
        return RuntimeEnvironment.getApplication().getString(R.string.net_error);
    }

    /** Scrolls an SRecyclerView's list to its end, which asks for the next page. */
    protected static void scrollToEnd(View list) {
        ((ViewGroup) list).getChildAt(1).scrollTo(0, 100000);
    }

    /** Pulls an SRecyclerView down from its top far enough to refresh. */
    protected static void pullDown(View list) {
        ((ViewGroup) list).getChildAt(1).scrollTo(0, 0);
        // 100 dp is above the 60 dp refresh threshold.
        float far = 100 * list.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // DOWN is at y 10 and the rest at 10 + far. The first MOVE is only intercepted; the
            // second reaches onTouchEvent, and UP then refreshes.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, i == 0 ? 10 : 10 + far, 0));
        }
        assertEquals("正在刷新...", ((TextView) ((ViewGroup) list).getChildAt(0)).getText().toString());
    }

    /** Starts the activity that the given one asked for. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target is checked before building, so a wrong screen fails with both names.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) fail("expected " + type + " but was " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
