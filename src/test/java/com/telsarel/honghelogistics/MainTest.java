/*
 * Checks MainActivity's badges, its refresh and close events and its position reports against the
 * test HTTP server at server.url. post() calls the server's DataApi directly, both to change data
 * behind the app's back and to read back what the app sent. The tests then poll until the screen
 * or the server shows the change. Refreshing and closing are triggered by posting "newcount" or
 * "close" to RxBus under the finishTag tag.
 */
package com.telsarel.honghelogistics;

import android.app.Fragment;
import android.content.Context;
import android.location.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsarel.honghelogistics.global.GlobalConstants;
import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.ui.fragment.HomeFragment;
import com.telsarel.honghelogistics.utils.RxBus;

import org.junit.Test;
import org.robolectric.*;

import java.net.*;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTestCase {

    /**
     * setDoOutput makes the connection send a POST with args as one form-encoded field. Using \A
     * as the delimiter makes next() return the whole body; an empty body throws
     * NoSuchElementException.
     */
    private static String post(String api, String args) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + "/DataApi/" + api).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("args=" + URLEncoder.encode(args, "UTF-8")).getBytes("UTF-8"));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Home tab, task and message counts, "newcount" refreshes, "close" finishes. */
    @Test
    public void countsRefreshAndClose() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tasks = main.findViewById(R.id.tv_main_task_count);
        TextView messages = main.findViewById(R.id.tv_main_message_count);
        // The server data starts with 2 tasks and 1 message, so the badges must show those counts
        // before anything is changed.
        waitFor(() -> "2".equals(tasks.getText().toString()) && "1".equals(messages.getText().toString()));
        assertEquals(View.VISIBLE, tasks.getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());
        Fragment tab = main.getFragmentManager().findFragmentById(R.id.fl_main_content);
        assertTrue(tab instanceof HomeFragment && tab.isVisible());
        // These calls change the server's data directly. Main shows the new counts (1 task,
        // message badge hidden) only after the newcount event makes it fetch again.
        post("Driver_TaskModel", "{Number:1}");
        post("Get_NewsModel", "{NewsID:2,ViewPeople:7}");
        RxBus.get().post("finishTag", "newcount");
        waitFor(() -> "1".equals(tasks.getText().toString()) && messages.getVisibility() == View.GONE);
        RxBus.get().post("finishTag", "close");
        waitFor(main::isFinishing);
    }

    /** The position is reported at start and again after LOCATION_TIME. */
    @Test
    public void reportsThePosition() throws Exception {
        signIn();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.25);
        here.setLatitude(39.5);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Main picks up the last known GPS fix set above while it starts.
        Robolectric.buildActivity(MainActivity.class).setup();
        String login = "{DriverPhone:\"13800000001\",LoginPwd:\"123456\"}";
        // Driver_Login's reply carries the position stored for the driver, so polling it shows
        // when the app's first report has arrived.
        waitFor(() -> post("Driver_Login", login).contains("\"Longitude\":\"116.25\",\"Latitude\":\"39.5\""));
        here.setLongitude(121.5);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Moves the main looper's clock on by exactly one LOCATION_TIME, so the repeating report
        // fires again with the new longitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalConstants.LOCATION_TIME));
        waitFor(() -> post("Driver_Login", login).contains("\"Longitude\":\"121.5\""));
    }
}
