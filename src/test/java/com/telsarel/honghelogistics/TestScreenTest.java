/*
 * Starts TestActivity and checks its first state: the list holds no items yet and the loading
 * spinner is visible.
 */
package com.telsarel.honghelogistics;

import android.view.View;
import android.view.ViewGroup;

import com.telsarel.honghelogistics.ui.activity.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class TestScreenTest extends AppTestCase {

    /** The test screen opens with its empty list and the spinner shown. */
    @Test
    public void opensWithListAndSpinner() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup list = test.findViewById(R.id.repos_rv_list);
        // The item count is read from the list's first child, so the items are expected to sit in
        // that child rather than directly under repos_rv_list.
        assertEquals(0, ((ViewGroup) list.getChildAt(0)).getChildCount());
        assertEquals(View.VISIBLE, test.findViewById(R.id.pbLoading).getVisibility());
    }
}
