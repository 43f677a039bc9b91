/*
 * Runs SplashActivity under Robolectric and checks where each run leads. The first run goes to
 * GuideActivity, the guide's button leads to LoginActivity, and a later splash goes straight to
 * login. The second test depends on passing the guide earlier in that same test, because the guide
 * is shown once.
 */
package com.telsarel.honghelogistics;

import android.os.Looper;
import android.view.View;

import com.telsarel.honghelogistics.ui.activity.GuideActivity;
import com.telsarel.honghelogistics.ui.activity.LoginActivity;
import com.telsarel.honghelogistics.ui.activity.SplashActivity;
import com.telsarel.honghelogistics.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestCase {

    @Test
    public void firstRunGoesToGuideAfterTheSplash() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the splash
        // image is already laid out when it is checked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View image = splash.findViewById(R.id.iv_splash_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(((android.widget.ImageView) image).getDrawable());
        // The update reply (kept as "app_update") and the fade's end: only one goes on.
        waitFor(() -> splash.isFinishing() && !PrefUtils.getString("app_update", "").isEmpty());
        assertNotNull(startNext(splash, GuideActivity.class));
        // No second start is left queued, so although both the update reply and the end of the
        // fade came, only one screen was started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** The guide's button opens login; the next run's fade goes there directly. */
    @Test
    public void guideOnceThenLogin() throws Exception {
        // The test passes through the splash first, because the guide button is only reached from
        // there.
        GuideActivity guide = startNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), GuideActivity.class);
        click(guide.findViewById(R.id.btn_guide_start));
        assertTrue(guide.isFinishing());
        startNext(guide, LoginActivity.class);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the main looper on by 3 s lets the second splash's fade finish. That run then
        // skips the guide and starts login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(second.isFinishing());
        startNext(second, LoginActivity.class);
    }
}
