/*
 * Checks the screen for an account signed in elsewhere, with MainActivity already running, because
 * dismissing the dialog must also close that screen.
 */
package com.telsarel.honghelogistics;

import android.app.AlertDialog;

import com.telsarel.honghelogistics.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TranslucentTest extends AppTestCase {

    /** Dismissing the dialog ends the screen, opens login, closes MainActivity. */
    @Test
    public void dismissLeadsToLogin() throws Exception {
        signIn();
        // MainActivity is started first so that the dismiss has a main screen to close.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<TranslucentActivity> controller = Robolectric.buildActivity(TranslucentActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你的帐号在其它地方登录!", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(controller.get().isFinishing());
        // The screen is taken through destroy before login is checked. MainActivity's finishing is
        // waited for rather than asserted, since it is not expected at the moment of the click.
        controller.pause().stop().destroy();
        startNext(controller.get(), LoginActivity.class);
        waitFor(main::isFinishing);
    }
}
