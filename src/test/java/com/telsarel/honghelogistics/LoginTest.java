/*
 * Drives LoginActivity under Robolectric with the helpers it inherits from AppTestCase. Each test
 * builds a fresh screen with open(), types into fields found through field(), clicks, and then
 * waits for a toast, a finishing screen or a started activity. A successful login is checked by
 * what it leaves behind: the saved user, the user_id preference and what a second LoginActivity
 * prefills. Calls inside one test method depend on each other in order. The contact tests go
 * through the customer-service AlertDialog and read the ACTION_CALL intent that its positive
 * button starts.
 */
package com.telsarel.honghelogistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telsarel.honghelogistics.data.entity.UserService;
import com.telsarel.honghelogistics.ui.activity.*;
import com.telsarel.honghelogistics.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * setup() runs the activity through create, start and resume. Each call builds a new screen,
     * so it sees whatever an earlier login in the same test stored.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The generic findViewById result is cast to EditText where it is used, so an id that names
     * some other view fails with ClassCastException in the caller.
     */
    private static EditText field(LoginActivity login, int id) {
        return login.findViewById(id);
    }

    private static String text(LoginActivity login, int id) {
        return field(login, id).getText().toString();
    }

    /** Phone first: changing it clears the password. */
    private static void login(LoginActivity login, String phone, String password, String toast) throws Exception {
        field(login, R.id.et_login_phone).setText(phone);
        field(login, R.id.et_login_password).setText(password);
        click(login.findViewById(R.id.btn_login));
        // Waits for this exact toast text. A step whose toast matched the previous step's would
        // pass at once, so each step in refusalsShowTheirToast expects a different message.
        waitFor(() -> toast.equals(latestToast()));
    }

    /** Login opens MainActivity, keeps the user, refills the password only if ticked. */
    @Test
    public void loginRemembersThePassword() throws Exception {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        // The checkbox is ticked before logging in, so this login also keeps the password for the
        // next screen.
        login(login, "13800000001", "123456", "登录成功");
        startNext(login, MainActivity.class);
        // The password is read back from UserService's saved user and the id from preferences. 7
        // is the driver number the other tests also expect for this phone.
        assertEquals("123456", UserService.getUser().getLoginPwd());
        assertEquals(7, PrefUtils.getInt("user_id", 0));

        // A new LoginActivity prefills both fields, because the first login was made with the box
        // ticked.
        LoginActivity again = open();
        assertEquals("13800000001", text(again, R.id.et_login_phone));
        assertEquals("123456", text(again, R.id.et_login_password));
        ((CheckBox) again.findViewById(R.id.cb_login)).setChecked(false);
        click(again.findViewById(R.id.btn_login));
        // Waiting on isFinishing instead of a toast shows that the prefilled password was
        // accepted.
        waitFor(again::isFinishing);
        assertEquals("13800000001", text(open(), R.id.et_login_phone));
        assertEquals("", text(open(), R.id.et_login_password));
    }

    /** Empty fields and codes 203-206 give their toasts and stay. */
    @Test
    public void refusalsShowTheirToast() throws Exception {
        LoginActivity login = open();
        // The two empty-field checks come first, then four refusals from the server, each with its
        // own toast.
        login(login, "", "123456", "请填写帐号!");
        login(login, "13800000001", "", "请输入密码!");
        login(login, "13800000099", "123456", "用户不存在");
        login(login, "13800000002", "123456", "用户已停用");
        login(login, "13800000003", "123456", "用户已被删除");
        login(login, "13800000001", "654321", "用户密码错误");
        // After every refusal the progress bar has to be hidden again and no activity started, so
        // each failure path must undo the loading state.
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The clear buttons show with text and clear it. */
    @Test
    public void clearButtonsEmptyTheFields() {
        LoginActivity login = open();
        field(login, R.id.et_login_phone).setText("138");
        field(login, R.id.et_login_password).setText("1");
        // Each pair is {field id, clear-button id}. The password goes first: clearing the phone
        // also clears the password, which would hide its button before it is checked.
        int[][] pairs = {{R.id.et_login_password, R.id.ib_login_psd_clean}, {R.id.et_login_phone, R.id.ib_login_phone_clean}};
        for (int[] pair : pairs) {
            View clean = login.findViewById(pair[1]);
            assertEquals(View.VISIBLE, clean.getVisibility());
            click(clean);
            assertEquals("", text(login, pair[0]));
            assertEquals(View.GONE, clean.getVisibility());
        }
    }

    /**
     * Clicks a contact button and waits for the dialog to show, because the number is fetched
     * first. It checks that the title carries that number, confirms, and returns the intent the
     * activity then started, or null if none was started.
     */
    private static Intent callFrom(Activity activity, int button) throws Exception {
        click(activity.findViewById(button));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认拨打客服电话?\n400-000-0000", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** From login and from a title bar, the dialog shows the fetched phone and calls it. */
    @Test
    public void contactCallsTheServicePhone() throws Exception {
        Intent call = callFrom(open(), R.id.ib_login_kf);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        // The same dialog is reached from OpinionActivity's title-bar button, so both the login
        // screen and the shared bar are covered.
        call = callFrom(Robolectric.buildActivity(OpinionActivity.class).setup().get(), R.id.ib_bar_kf);
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
