/*
 * Opens TaskDetailsActivity for task "1" after signing in, then checks what the screen shows and
 * what it does. The tests cover the task's fields, the pickup and sign-off buttons with their
 * status texts, and the event posted on the RxBus when the screen stops. They also cover the call
 * that asks before dialling, and the map screens for the start and end addresses. Every test goes
 * through open, which waits until the content view is visible, so checks run only after the task
 * has loaded. Changes made while one screen is open are expected to show when the same task is
 * opened again.
 */
package com.telsarel.honghelogistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telsarel.honghelogistics.data.entity.TaskEntity;
import com.telsarel.honghelogistics.ui.activity.MapActivity;
import com.telsarel.honghelogistics.ui.activity.TaskDetailsActivity;
import com.telsarel.honghelogistics.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TaskDetailsTest extends AppTestCase {

    /**
     * Signs in, builds the launch intent with newIntent, runs the activity up to resumed, then
     * waits for its content before handing back the controller.
     */
    private ActivityController<TaskDetailsActivity> open(String number) throws Exception {
        signIn();
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Intent intent = TaskDetailsActivity.newIntent(from, number, 1, 0);
        // This intent is thrown away. The checks below still expect task 1, which shows that a
        // later newIntent call does not change what the earlier intent opens.
        TaskDetailsActivity.newIntent(from, "9", 3, 0); // another task's intent, made meanwhile
        ActivityController<TaskDetailsActivity> c = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup();
        // Waiting for the content view to become visible keeps callers from checking an empty
        // layout.
        waitFor(() -> c.get().findViewById(R.id.ll_task_detail_content).getVisibility() == View.VISIBLE);
        return c;
    }

    /**
     * Reads the view's current text as a String. It throws ClassCastException if the id does not
     * belong to a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Shows the task, confirms pickup, applies for sign-off, and posts "statusTag" on stop. */
    @Test
    public void showsTaskConfirmsPickupAndAppliesForSignOff() throws Exception {
        ActivityController<TaskDetailsActivity> c = open("1");
        TaskDetailsActivity details = c.get();
        assertEquals("RW001", text(details, R.id.tv_order_num));
        assertEquals("建材", text(details, R.id.tv_task_content));
        assertEquals("朝阳区建国路1号", text(details, R.id.tv_task_start_location));
        assertEquals("和平区南京路1号", text(details, R.id.tv_task_end_location));
        assertEquals("2018-04-03 14:42", text(details, R.id.tv_PickupTime));
        assertEquals("2018-04-04 10:00", text(details, R.id.tv_DeliveryTime));
        assertEquals("13900000001", text(details, R.id.tv_DriverPhone));
        assertEquals("待提货", text(details, R.id.tv_task_status));
        // Pickup turns the status from 待提货 into 已提货 and shows the toast. The wait covers a reply
        // that arrives later than the click.
        click(details.findViewById(R.id.btn_details_dlivery));
        waitFor(() -> "已提货".equals(text(details, R.id.tv_task_status)));
        assertEquals("提取成功!", latestToast());
        // On sign-off the button's own label, not the status field, changes to 等待审核.
        click(details.findViewById(R.id.btn_details_sign));
        waitFor(() -> "等待审核".equals(text(details, R.id.btn_details_sign)));
        List<TaskEntity> posted = new ArrayList<>();
        // The bus is subscribed just before stopping, so the one event expected is the one sent on
        // stop. It carries Status 2 after pickup and Driver_Status 1 after the sign-off
        // application.
        Observable<TaskEntity> bus = RxBus.get().register("statusTag", TaskEntity.class);
        bus.subscribe(posted::add);
        c.pause().stop();
        // Unregistering keeps this subscriber from collecting events from the reopening below or
        // from later tests.
        RxBus.get().unregister("statusTag", bus);
        assertEquals(1, posted.size());
        assertEquals(2, posted.get(0).getStatus());
        assertEquals(1, posted.get(0).getDriver_Status());
        // A fresh screen for the same task must show both changes again, so they are kept beyond
        // the first screen's lifetime.
        TaskDetailsActivity again = open("1").get();
        assertEquals("已提货", text(again, R.id.tv_task_status));
        assertEquals("等待审核", text(again, R.id.btn_details_sign));
    }

    /** Calling the contact asks first, then dials the task's contact phone. */
    @Test
    public void callsTheContactAfterConfirming() throws Exception {
        TaskDetailsActivity details = open("1").get();
        click(details.findViewById(R.id.tv_call_phone));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title holds the prompt and the contact phone, separated by a newline.
        assertEquals("确认拨打客服电话\n13900000001", shadowOf(dialog).getTitle().toString());
        // The ACTION_CALL intent with a tel: URI is started only after the positive button is
        // pressed, not by the first click.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }

    /** The start and end addresses open MapActivity with the city and address. */
    @Test
    public void opensTheMapForStartAndEnd() throws Exception {
        TaskDetailsActivity details = open("1").get();
        click(details.findViewById(R.id.tv_details_start_location));
        MapActivity start = startNext(details, MapActivity.class);
        // The map text is the city, a newline, then the address. The end address gives its own
        // city and the 终点位置 title.
        assertEquals("北京市\n朝阳区建国路1号", text(start, R.id.tv_map));
        assertEquals("起点位置", text(start, R.id.tv_bar_title));
        click(details.findViewById(R.id.tv_details_end_location));
        MapActivity end = startNext(details, MapActivity.class);
        assertEquals("天津市\n和平区南京路1号", text(end, R.id.tv_map));
        assertEquals("终点位置", text(end, R.id.tv_bar_title));
    }
}
