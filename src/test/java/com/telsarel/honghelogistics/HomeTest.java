/*
 * Drives MainActivity's task list under Robolectric against the stub server from AppTestCase. The
 * tests cover paging, refresh, tabs, polling, offline and unreachable states, a late reply for a
 * tab already left, task actions and per-status row looks. Each test signs in first, then waits
 * for rows by idling the main looper. Rows and their fields are reached by child position within
 * the list view.
 */
package com.telsarel.honghelogistics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsarel.honghelogistics.data.entity.TaskEntity;
import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.net.URI;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {
    private MainActivity main;

    /**
     * The first page holds 6 rows, and most tests start from that point.
     */
    private void open() throws Exception {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> rows().getChildCount() == 6);
    }

    private View list() {
        return main.findViewById(R.id.rv_home_content);
    }

    private ViewGroup rows() {
        // Child 1 of the list view, then that view's child 0, is the group whose children the
        // tests read as rows.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) list()).getChildAt(1)).getChildAt(0);
    }

    private TextView text(int row, int id) {
        return (TextView) rows().getChildAt(row).findViewById(id);
    }

    /** Pages of 6 by load-more until 209, pull to refresh, history tab, and the 10-minute poll. */
    @Test
    public void pagesRefreshesShowsHistoryAndPolls() throws Exception {
        open();
        assertEquals("RW001", text(0, R.id.tv_task_number).getText().toString());
        // The first scroll to the end loads the second page: 8 rows, with RW008 last.
        scrollToEnd(list());
        waitFor(() -> rows().getChildCount() == 8);
        assertEquals("RW008", text(7, R.id.tv_task_number).getText().toString());
        TextView footer = (TextView) ((ViewGroup) list()).getChildAt(2);
        // The next scroll to the end finds no more data: the footer shows the no-more text and the
        // count stays at 8.
        scrollToEnd(list());
        waitFor(() -> "没有更多数据了".equals(footer.getText().toString()));
        assertEquals(8, rows().getChildCount());
        // A refresh brings back 6 rows and hides the footer.
        pullDown(list());
        waitFor(() -> rows().getChildCount() == 6);
        assertEquals(View.GONE, footer.getVisibility());
        click(main.findViewById(R.id.rb_order_history));
        waitFor(() -> rows().getChildCount() == 1);
        assertEquals("RW009", text(0, R.id.tv_task_number).getText().toString());
        // After ten minutes of main-looper time, the 6 list rows starting at RW001 must show
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> rows().getChildCount() == 6);
        assertEquals("RW001", text(0, R.id.tv_task_number).getText().toString());
    }

    /** Offline shows the error screen; retry loads the list once online. */
    @Test
    public void offlineShowsErrorAndRetryLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, NetCheckUtils.checkNetworkState returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_error).getVisibility());
        click(main.findViewById(R.id.btn_retry));
        // A retry while offline only shows a toast; the error screen stays.
        assertEquals("请联网后重试!", latestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(main.findViewById(R.id.btn_retry));
        waitFor(() -> rows().getChildCount() == 6);
        assertEquals(View.GONE, main.findViewById(R.id.home_error).getVisibility());
    }

    /** With the server unreachable, the first page of either list ends on the error screen. */
    @Test
    public void unreachableServerShowsTheErrorScreen() throws Exception {
        // Stopping the server before the activity starts makes the first request of each tab fail.
        server.stop();
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.home_error).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.rb_main_message));
        waitFor(() -> main.findViewById(R.id.home_error).getVisibility() == View.VISIBLE);
    }

    /** The reply for a tab left before it came is dropped, so the lists don't mix. */
    @Test
    public void quickTabSwitchKeepsOnlyTheShownTab() throws Exception {
        open();
        // A request whose body comes late holds the server, as a slow network would, till both tabs have asked.
        try (Socket slow = new Socket("127.0.0.1", URI.create(System.getProperty("server.url")).getPort())) {
            // The headers announce a 1-byte body that is withheld; the 100 ms sleep gives this
            // request time to reach the server before the tabs switch.
            slow.getOutputStream().write("POST /DataApi/Feedback HTTP/1.1\r\nHost: x\r\nContent-Length: 1\r\n\r\n".getBytes());
            Thread.sleep(100);
            click(main.findViewById(R.id.rb_order_history));
            click(main.findViewById(R.id.rb_order_list));
            // Sending the last byte lets the held request finish.
            slow.getOutputStream().write('x');
        }
        View progress = main.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE && rows().getChildCount() == 6);
        // The extra 300 ms and idle give a late history reply time to arrive, so the checks below
        // would catch it if it were applied.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, rows().getChildCount());
        assertEquals("RW001", text(0, R.id.tv_task_number).getText().toString());
    }

    /** Confirm pickup (not before PickupTime), apply for sign-off, and RxBus "statusTag" updates. */
    @Test
    public void pickupSignOffAndStatusUpdates() throws Exception {
        open();
        // Row 1's pickup time is still ahead, so confirming is refused with a toast.
        click(rows().getChildAt(1).findViewById(R.id.btn_ok_delivery));
        assertEquals("还没到提货时间哦!", latestToast());
        click(rows().getChildAt(0).findViewById(R.id.btn_ok_delivery));
        waitFor(() -> "已提货".equals(text(0, R.id.tv_task_status).getText().toString()));
        assertEquals("提取成功!", latestToast());
        click(rows().getChildAt(2).findViewById(R.id.btn_customer_sign));
        waitFor(() -> "等待审核".equals(text(2, R.id.btn_customer_sign).getText().toString()));
        // After a refresh, the three changed rows must still show the same states.
        pullDown(list());
        waitFor(() -> ((ViewGroup) list()).getChildAt(0).getVisibility() == View.GONE);
        assertEquals("已提货", text(0, R.id.tv_task_status).getText().toString());
        assertEquals("待提货", text(1, R.id.tv_task_status).getText().toString());
        assertEquals("等待审核", text(2, R.id.btn_customer_sign).getText().toString());
        TaskEntity update = new TaskEntity();
        update.setNumber(5);
        update.setStatus(2);
        // A status posted on the "statusTag" bus must change the row at index 4 without a reload.
        RxBus.get().post("statusTag", update);
        waitFor(() -> "已提货".equals(text(4, R.id.tv_task_status).getText().toString()));
    }

    /** Each status's text, button labels and backgrounds (3: no buttons). */
    @Test
    public void statusTextAndButtons() throws Exception {
        open();
        // Rows 0, 2 and 3 show three statuses. For each, want holds the status text and the two
        // button labels, and bg holds the two buttons' backgrounds.
        int[] rowsWanted = {0, 2, 3};
        String[][] want = {{"待提货", "确认提货", "客户签收"}, {"已提货", "已提货", "客户签收"}, {"已提货", "已提货", "等待审核"}};
        int[][] bg = {{R.drawable.btn_select, R.drawable.btn_bg_default}, {R.drawable.btn_bg_default, R.drawable.btn_select}, {R.drawable.btn_bg_default, R.drawable.btn_bg_default}};
        for (int i = 0; i < 3; i++) {
            int row = rowsWanted[i];
            assertEquals(want[i][0], text(row, R.id.tv_task_status).getText().toString());
            assertEquals(want[i][1], text(row, R.id.btn_ok_delivery).getText().toString());
            assertEquals(want[i][2], text(row, R.id.btn_customer_sign).getText().toString());
            // Backgrounds are compared by the resource id each drawable was created from.
            assertEquals(bg[i][0], shadowOf(text(row, R.id.btn_ok_delivery).getBackground()).getCreatedFromResId());
            assertEquals(bg[i][1], shadowOf(text(row, R.id.btn_customer_sign).getBackground()).getCreatedFromResId());
        }
        click(main.findViewById(R.id.rb_order_history));
        waitFor(() -> rows().getChildCount() == 1);
        assertEquals("已完成", text(0, R.id.tv_task_status).getText().toString());
        // A finished task in the history tab shows neither button.
        assertEquals(View.GONE, text(0, R.id.btn_ok_delivery).getVisibility());
        assertEquals(View.GONE, text(0, R.id.btn_customer_sign).getVisibility());
    }
}
