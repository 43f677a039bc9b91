/*
 * Tests the Mine tab of MainActivity and the screens it opens: account details, cache wipe, update
 * check, article pages, saved-user switching and removal, feedback, avatar upload and password
 * change. Most tests sign in, open the tab with mine(), click, and then wait on a toast, a dialog
 * or a started activity. data() edits the JSON per test by method-name prefix, so renaming a test
 * changes which data it gets. Saved users are kept in UserService: twoUsers() adds a second one
 * before signing in, and phones() reads back the list.
 */
package com.telsarel.honghelogistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsarel.honghelogistics.data.entity.UserEntity;
import com.telsarel.honghelogistics.data.entity.UserService;
import com.telsarel.honghelogistics.ui.activity.LoginActivity;
import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.ui.activity.OpinionActivity;
import com.telsarel.honghelogistics.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogistics.ui.activity.WebViewActivity;
import com.telsarel.honghelogistics.ui.activity.clipphoto.MyHeadPhotosActivity;
import com.telsarel.honghelogistics.ui.dialog.VersionUpdateTipdialog;
import com.telsarel.honghelogistics.utils.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {
    /**
     * data() reads the running method's name from this rule to choose its edit.
     */
    @Rule
    public TestName name = new TestName();

    /**
     * Tests named switch*, noVersion* or newer* each get one literal replacement, and every other
     * test gets the JSON unchanged. Because replace() is literal, a mismatch in the text,
     * including the newline, leaves the JSON untouched and fails no check by itself.
     */
    @Override
    protected String data(String json) {
        if (name.getMethodName().startsWith("switch")) {
            // The driver record after the entry with phone 13900000008 gets number 10 instead of
            // 7, matching the DriverNumber that twoUsers() gives the second saved user.
            return json.replace("13900000008\"}],\"Driver\":[\n{\"DriverNumber\":7}", "13900000008\"}],\"Driver\":[\n{\"DriverNumber\":10}");
        }
        if (name.getMethodName().startsWith("noVersion")) {
            // VersionCode changes from D to I. noVersionEndsTheUpdateCheck depends on this for its
            // no-version case.
            return json.replace("\"VersionCode\":\"D\"", "\"VersionCode\":\"I\"");
        }
        // Versions goes from 1 to 2 only for newerVersionShowsUpdateDialog and any other newer*
        // test.
        return name.getMethodName().startsWith("newer") ? json.replace("\"Versions\":1", "\"Versions\":2") : json;
    }

    /**
     * Builds a new MainActivity each time and switches to the Mine tab by clicking its radio
     * button.
     */
    private static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_mine));
        return main;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicking the user row opens the user-picker dialog. This returns the first child of that
     * dialog's list, whose children the tests pick by position.
     */
    private static ViewGroup users(MainActivity main) {
        click(main.findViewById(R.id.ll_user_layout));
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rv_mine_update_user)).getChildAt(0);
    }

    /**
     * The second user, driver 10 with its own phone and password, is saved before signIn(), so the
     * saved list holds both accounts.
     */
    private static void twoUsers() {
        UserEntity other = new UserEntity();
        other.setDriverNumber(10);
        other.setDriverPhone("13800000004");
        other.setLoginPwd("654321");
        UserService.addUser(other);
        signIn();
    }

    /**
     * Joins the saved phones in list order with single spaces. trim() drops the trailing space,
     * and an empty list gives "".
     */
    private static String phones() {
        String phones = "";
        for (UserEntity u : UserService.getUserEntityList()) phones += u.getDriverPhone() + " ";
        return phones.trim();
    }

    /** Account, version and cache shown; cache wiped; update check; article links. */
    @Test
    public void mineShowsAccountWipesCacheAndOpensArticles() throws Exception {
        signIn();
        // 2048 bytes in the cache dir show as 2.0KB, since 2048 / 1024 = 2.0. After the wipe the
        // label reads 0K.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img").toPath(), new byte[2048]);
        MainActivity main = mine();
        assertEquals("张建国", text(main.findViewById(R.id.tv_mine_username)));
        assertEquals("13800000001", text(main.findViewById(R.id.tv_mine_usernumber)));
        assertNotNull(((ImageView) main.findViewById(R.id.iv_mine_icon)).getDrawable());
        assertEquals("1.0", text(main.findViewById(R.id.tv_mine_version_updpate)));
        assertEquals("2.0KB", text(main.findViewById(R.id.tv_mine_wipe_cache)));
        click(main.findViewById(R.id.ll_mine_wipe_cache));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The label is read right after confirming, with no wait, so the wipe and the label update
        // happen within the click.
        assertEquals("0K", text(main.findViewById(R.id.tv_mine_wipe_cache)));
        click(main.findViewById(R.id.ll_mine_version_updpate));
        // With the unedited version data the check ends in the up-to-date toast, unlike
        // newerVersionShowsUpdateDialog.
        waitFor(() -> "当前应用已经是最新版本!".equals(latestToast()));
        int[] links = {R.id.tv_mine_bouta_us, R.id.tv_mine_contact_us, R.id.tv_mine_agreement};
        String[] titles = {"关于我们", "联系我们", "用户协议"};
        for (int i = 0; i < 3; i++) {
            click(main.findViewById(links[i]));
            View title = startNext(main, WebViewActivity.class).findViewById(R.id.tv_bar_title);
            // The title is copied into a local variable because the lambda can only capture
            // effectively final variables, and i keeps changing. Each WebViewActivity gets its
            // title from the server, so the test waits.
            String want = titles[i];
            waitFor(() -> want.equals(text(title)));
        }
    }

    /** A newer server version shows the update dialog. */
    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        signIn();
        click(mine().findViewById(R.id.ll_mine_version_updpate));
        // The check is asynchronous, so the test waits until the latest dialog is the update tip.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateTipdialog);
        assertEquals("最新版本: 1.0", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_version)));
    }

    /** With no version on the server, the check ends: its dialog closes, with the network message. */
    @Test
    public void noVersionEndsTheUpdateCheck() throws Exception {
        signIn();
        click(mine().findViewById(R.id.ll_mine_version_updpate));
        waitFor(() -> netError().equals(latestToast()));
        // The dialog the check opened is no longer showing once the network message appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Choosing another saved user logs in as that user and refreshes Main's counts and Home's tasks. */
    @Test
    public void switchUserLogsInAsTheOther() throws Exception {
        twoUsers();
        MainActivity main = mine();
        View tasks = main.findViewById(R.id.tv_main_task_count);
        // Waits for the first user's task count first, so the later "0" can only come from the
        // switch.
        waitFor(() -> "2".equals(text(tasks)));
        click(users(main).getChildAt(1));
        waitFor(() -> "赵师傅".equals(text(main.findViewById(R.id.tv_mine_username))));
        // After the switch, Main's badges show the other driver's counts: 2 messages and 0 tasks.
        waitFor(() -> "2".equals(text(main.findViewById(R.id.tv_main_message_count))) && "0".equals(text(tasks)));
        click(main.findViewById(R.id.rb_main_home));
        // Home's rows are the first child of rv_home_content's second child. The single task row
        // must be RW008, which shows that Home's tasks were fetched again for the new driver.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.rv_home_content)).getChildAt(1)).getChildAt(0);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("RW008", text(rows.getChildAt(0).findViewById(R.id.tv_task_number)));
    }

    /** Add user keeps the history; long press deletes an account; log out drops the current one. */
    @Test
    public void addUserDeleteAccountAndLogOut() throws Exception {
        twoUsers();
        MainActivity main = mine();
        click(users(main).getChildAt(2).findViewById(R.id.tv_add_user));
        startNext(main, LoginActivity.class);
        // Adding a user starts LoginActivity and finishes Main, but both saved users stay.
        assertTrue(main.isFinishing());
        assertEquals("13800000001 13800000004", phones());

        // Main was finished above, so the test signs in again and builds a new Mine tab before
        // deleting.
        signIn();
        main = mine();
        users(main).getChildAt(1).performLongClick();
        // A long press on row 1 and confirming the dialog remove the second account, leaving only
        // the first phone.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("13800000001", phones());

        main = mine();
        // Logging out from the remaining account's row empties the saved list and opens
        // LoginActivity.
        click(users(main).getChildAt(1).findViewById(R.id.tv_out_login));
        startNext(main, LoginActivity.class);
        assertEquals("", phones());
    }

    /** An article is fetched by code, and the server's title replaces the one passed in. */
    @Test
    public void articleShowsServerTitleAndContent() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Intent intent = WebViewActivity.newIntent(from, "标题", "about_us");
        // A second intent is made before the first screen starts. This checks that the page takes
        // about_us from its own intent and not from anything a later newIntent call leaves behind.
        WebViewActivity.newIntent(from, "协议", "terms_of_service"); // another page's intent, made meanwhile
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The title passed in the intent is replaced once the server's article arrives.
        waitFor(() -> "关于我们".equals(text(page.findViewById(R.id.tv_bar_title))));
        assertEquals("<p>物流公司</p>", shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data);
    }

    /** Blank feedback is refused; text is sent and the screen closes. */
    @Test
    public void feedbackIsSent() throws Exception {
        signIn();
        MainActivity main = mine();
        click(main.findViewById(R.id.tv_mine_opinion));
        OpinionActivity page = startNext(main, OpinionActivity.class);
        EditText text = page.findViewById(R.id.et_opinion_content);
        text.setText("   ");
        click(page.findViewById(R.id.tv_opinion_commit));
        // Text of only spaces counts as blank, so the refusal toast is read at once, without
        // waiting.
        assertEquals("请输入意见或建议!", latestToast());
        text.setText("路线太绕");
        // waitOut() lets ButtonUtils' double-click window pass after the first click, so the
        // second click is handled.
        waitOut();
        click(page.findViewById(R.id.tv_opinion_commit));
        waitFor(() -> page.isFinishing());
        assertEquals("提交成功!", latestToast());
    }

    /** A picked picture is clipped square, uploaded, kept as the avatar and shown in Mine. */
    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        signIn();
        // The controller is kept so Main can be stopped while the avatar screen runs and then
        // restarted. The restart is what makes Mine show the new avatar.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.rb_main_mine));
        click(main.findViewById(R.id.iv_mine_icon));
        MyHeadPhotosActivity page = startNext(main, MyHeadPhotosActivity.class);
        controller.pause().stop();
        pickPicture(page);
        waitFor(() -> page.isFinishing());
        Bitmap square = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_head_photo)).getDrawable()).getBitmap();
        // The 40x20 picture is cropped to its shorter side, giving 20x20.
        assertEquals("20x20", square.getWidth() + "x" + square.getHeight());
        String avatar = UserService.getUser().getAvatar(), prefix = System.getProperty("server.url") + "/";
        // The avatar URL is server.url + "/Upload/Head/7_...", where 7 is the signed-in driver.
        // The rest after the prefix is the uploaded file's path under dataDir.
        assertTrue(avatar, avatar.startsWith(prefix + "Upload/Head/7_"));
        assertTrue(new File(dataDir, avatar.substring(prefix.length())).isFile());
        controller.restart().resume();
        ImageView icon = main.findViewById(R.id.iv_mine_icon);
        // The icon loads asynchronously after the resume, so the test waits until it becomes a
        // RoundedBitmapDrawable.
        waitFor(() -> icon.getDrawable() instanceof RoundedBitmapDrawable);
    }

    /** An upload that can't reach the server says so, and the screen stays. */
    @Test
    public void failedUploadSaysSo() throws Exception {
        signIn();
        MyHeadPhotosActivity page = Robolectric.buildActivity(MyHeadPhotosActivity.class).setup().get();
        // With the server stopped before the pick, the upload cannot connect and the network error
        // toast appears.
        server.stop();
        pickPicture(page);
        waitFor(() -> netError().equals(latestToast()));
        assertFalse(page.isFinishing());
    }

    /** Picks a 40x20 picture on the avatar screen, as the gallery hands it back. */
    private void pickPicture(MyHeadPhotosActivity page) throws Exception {
        click(page.findViewById(R.id.btn_head_pick));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK + " image/*", pick.getAction() + " " + pick.getType());
        File png = new File(dataDir, "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The picture is 40x20, not square, so clipping must crop it. PNG is lossless, so the
            // quality value 100 has no effect.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file Uri with RESULT_OK, as a gallery would, which runs the screen's result
        // handling.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Fills the fields and submits past ButtonUtils' double-click window. */
    private static void submit(UpdatePasswordActivity page, String old, String pass, String again) throws Exception {
        ((EditText) page.findViewById(R.id.et_change_oldPass)).setText(old);
        ((EditText) page.findViewById(R.id.et_change_newPass)).setText(pass);
        ((EditText) page.findViewById(R.id.et_change_newPass_again)).setText(again);
        waitOut();
        click(page.findViewById(R.id.btn_changePass));
    }

    /** A changed password (with a quote and a backslash) sends the driver to login, closes Main, and works there. */
    @Test
    public void changedPasswordLogsInAgain() throws Exception {
        signIn();
        MainActivity main = mine();
        click(main.findViewById(R.id.tv_mine_update_password));
        UpdatePasswordActivity page = startNext(main, UpdatePasswordActivity.class);
        // The new password has a quote and a backslash. The login below only succeeds if both come
        // through the change unaltered.
        submit(page, "123456", "ab\"c\\123", "ab\"c\\123");
        waitFor(() -> page.isFinishing());
        assertEquals("修改成功!", latestToast());
        assertTrue(main.isFinishing());
        // The password change opens LoginActivity. Only the password is typed, so the phone has to
        // be prefilled.
        LoginActivity login = startNext(page, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("ab\"c\\123");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> login.isFinishing());
        startNext(login, MainActivity.class);
    }

    /** Empty, unconfirmed and mismatched fields, then server codes 202 and 201. */
    @Test
    public void checksAndServerRefusals() throws Exception {
        signIn();
        UpdatePasswordActivity page = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // The first four checks never reach the server, so their toasts are read straight after
        // the click. The last two come from the server and are waited for.
        submit(page, "", "abc123", "abc123");
        assertEquals("请输入原始密码!", latestToast());
        submit(page, "123456", "", "abc123");
        assertEquals("请输入新密码!", latestToast());
        submit(page, "123456", "abc123", "");
        assertEquals("请确认新密码!", latestToast());
        submit(page, "123456", "abc123", "abc124");
        assertEquals("输入的新密码有误!", latestToast());
        submit(page, "000000", "abc123", "abc123");
        waitFor(() -> "修改失败,原始密码错误".equals(latestToast()));
        // With user_id changed to 99, the correct old password is refused with 用户密码错误. This shows
        // that the change depends on the stored id and not only on the typed password.
        PrefUtils.putInt("user_id", 99);
        submit(page, "123456", "abc123", "abc123");
        waitFor(() -> "用户密码错误".equals(latestToast()));
    }
}
