package com.telsarel.honghelogistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsarel.honghelogistics.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against the server at server.url and does the host's part:
 * it starts SplashActivity, idles the main looper while moving the clock on, starts each activity
 * the app asks for and prints what each screen shows. The app is started twice, as a phone's
 * launcher would. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Granted before SplashActivity is built, so a permission check during start already finds
        // it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Both runs share one application and what it stored, so the second start begins from what
        // the first left behind.
        for (int run = 1; run <= 2; run++) {
            System.out.println("== start " + run + " of the app");
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // At most 100 steps of 100 ms looper time each, so a run covers about 10 s of app time
            // and takes at least 5 s of real time.
            for (int step = 0; step < 100; step++) {
                // The real pause lets background threads such as network calls finish, since
                // idling the looper only moves its clock.
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // Reading the next started activity consumes it, so each request is handled once.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) continue;
                show(screen);
                // An intent without a component names no class to build, so it is printed and the
                // current screen stays.
                if (next.getComponent() == null) {
                    System.out.println("asks the system for: " + next);
                    continue;
                }
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            show(screen);
        }
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        // Dialogs dismissed earlier are still listed, hence the isShowing filter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts.append(" || dialog:"));
        }
        System.out.println("[" + screen.getClass().getSimpleName() + "]" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any parent is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
