/*
 * Runs the splash with an update reply offering a newer version, made by rewriting the data's
 * version from 1 / 1.0 to 2 / 2.0. The splash helper sets which activity the ActivityManager
 * reports on top. It holds Choreographer frames until the reply is stored under "app_update", then
 * runs 4 s of looper time, so the reply always arrives before the fade ends. With the splash on
 * top, a VersionUpdateTipdialog waits for a choice; otherwise the splash goes on to the guide. The
 * update path is expected to put a byte-identical apk in the external cache dir and start an
 * ACTION_VIEW for it.
 */
package com.telsarel.honghelogistics;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.TextView;

import com.telsarel.honghelogistics.ui.activity.*;
import com.telsarel.honghelogistics.ui.dialog.VersionUpdateTipdialog;
import com.telsarel.honghelogistics.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VersionUpdateTest extends AppTestCase {
    /**
     * The apk content is only compared byte for byte and never parsed.
     */
    private static final byte[] APK = "new version".getBytes();

    @Override
    protected String data(String json) {
        // The text replaced must match the JSON exactly, keys and values with no spaces. If it
        // does not match, replace changes nothing and the reply keeps version 1.
        return json.replace("\"Versions\":1,\"VersionsName\":\"1.0\"", "\"Versions\":2,\"VersionsName\":\"2.0\"");
    }

    /** The splash, in front or not, after the update reply came before the fade ended (frames held till then). */
    private SplashActivity splash(boolean inFront) throws Exception {
        // Only the top activity's class name matters here. It is SplashActivity when the splash is
        // in front and GuideActivity otherwise, and setTasks makes the ActivityManager report this
        // single task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.telsarel.honghelogistics", (inFront ? SplashActivity.class : GuideActivity.class).getName());
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Removing "app_update" first means the wait below sees only this run's reply, not one
        // left by an earlier splash.
        PrefUtils.removeKey("app_update");
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        waitFor(() -> !PrefUtils.getString("app_update", "").isEmpty());
        ShadowChoreographer.setPaused(false);
        // The rest of the lifecycle runs only after the reply is stored, and the 4 s that follow
        // cover the fade.
        splash.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash.get();
    }

    /** The splash in front with the update tip; it waits there. */
    private SplashActivity splashWithTip() throws Exception {
        SplashActivity splash = splash(true);
        // The newest dialog must be the tip and still showing, and the splash must not be
        // finishing, because it waits for the user's choice.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VersionUpdateTipdialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
        return splash;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The tip; "以后再说" goes on, "立即更新" downloads and installs. */
    @Test
    public void updateTip() throws Exception {
        SplashActivity splash = splashWithTip();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("最新版本: 2.0", text(tip, R.id.tv_tip_version));
        assertEquals("更新时间: 2018-04-01 10:00:00", text(tip, R.id.tv_tip_date));
        // 以后再说 closes the tip, and the splash goes on to the guide as if no update had been
        // offered.
        click(tip.findViewById(R.id.btn_tip_later));
        startNext(splash, GuideActivity.class);

        // Before the second run, the apk file is placed under the data folder and external storage
        // is marked mounted, so 立即更新 has a file to fetch and a place to write it.
        File apk = new File(dataDir, "Upload/Version/app.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), APK);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SplashActivity again = splashWithTip();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_update));
        Dialog download = ShadowDialog.getLatestDialog();
        Intent[] install = new Intent[1];
        // The lambda can only capture effectively final locals, so the first started intent is
        // kept in a one-element array.
        waitFor(() -> (install[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        File installed = new File(install[0].getData().getPath());
        assertEquals(again.getExternalCacheDir(), installed.getParentFile());
        assertArrayEquals(APK, Files.readAllBytes(installed.toPath()));
        // The progress text is waited for separately, because it can reach "100 %" after the
        // install intent has already started.
        waitFor(() -> "100 %".equals(text(download, R.id.tvDownloadProgress)));
    }

    /** With another screen in front, no tip shows and the fade goes on. */
    @Test
    public void updateReplyBehindAnotherScreenGoesOn() throws Exception {
        SplashActivity splash = splash(false);
        assertTrue(splash.isFinishing());
        startNext(splash, GuideActivity.class);
    }
}
