/*
 * Tests the message tab of MainActivity and the MessageDetailsActivity screen it opens.
 * messageRows() signs in, opens the tab, finds the row container inside the pull-to-refresh view
 * and waits until the two messages from the server data are there. It also keeps the MainActivity
 * in main, which the tests reuse to start details or to pull down. The empty-list test restarts
 * the server with the message array emptied.
 */
package com.telsarel.honghelogistics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.ui.activity.MessageDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTestCase {
    private MainActivity main;

    /**
     * Each call builds a new MainActivity and replaces main. The rows are the first child of the
     * list view's second child, and the casts rely on that nesting.
     */
    private ViewGroup messageRows() throws Exception {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_message));
        ViewGroup list = main.findViewById(R.id.srv_message_content);
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        waitFor(() -> rows.getChildCount() == 2);
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message list marks only the unread message, and a tap opens its details. */
    @Test
    public void listShowsUnreadDotAndOpensDetails() throws Exception {
        ViewGroup rows = messageRows();
        // Row 0 holds the unread message and row 1 the read one, so only row 0 shows the dot.
        View unread = rows.getChildAt(0);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_message_isread).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_message_isread).getVisibility());
        click(unread);
        MessageDetailsActivity details = startNext(main, MessageDetailsActivity.class);
        waitFor(() -> "您有新任务".equals(text(details.getWindow().getDecorView(), R.id.tv_new_details_title)));
    }

    /** The details show title, author line and HTML body, and mark the message read. */
    @Test
    public void detailsShowTheMessageAndMarkItRead() throws Exception {
        signIn();
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Intent intent = MessageDetailsActivity.newIntent(from, 2);
        // A second intent is made before the first screen starts. This checks that the screen
        // takes message 2 from its own intent and not from anything a later newIntent call leaves
        // behind.
        MessageDetailsActivity.newIntent(from, 1); // another message's intent, made meanwhile
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        View root = details.getWindow().getDecorView();
        waitFor(() -> "您有新任务".equals(text(root, R.id.tv_new_details_title)));
        assertEquals("作者:Admin/时间:2018-04-03 14:45:00/浏览数:1", text(root, R.id.tv_new_details_des));
        WebView web = details.findViewById(R.id.wv_new_details);
        assertEquals("<p>请及时处理</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Building the list again afterwards shows row 0 without the dot, because opening the
        // details marked that message read.
        assertEquals(View.GONE, messageRows().getChildAt(0).findViewById(R.id.iv_message_isread).getVisibility());
    }

    /** A refresh that finds no messages shows the empty view. */
    @Test
    public void refreshWithNoMessagesShowsTheEmptyView() throws Exception {
        messageRows();
        server.stop();
        // (?s) lets .*? match across lines. Being lazy, it stops at the first ],"articles", so
        // only the messages array is emptied and the articles that follow are kept.
        restartServer(json -> json.replaceFirst("(?s)\"messages\":\\[.*?\\],\"articles\"", "\"messages\":[],\"articles\""));
        // The server is stopped and restarted above, so this pull has to fetch from the new data
        // and find no messages.
        pullDown(main.findViewById(R.id.srv_message_content));
        waitFor(() -> main.findViewById(R.id.tv_global_nodata).getVisibility() == View.VISIBLE);
    }
}
