/*
 * Checks DateUtils against the server's time layouts and its three public methods; the current
 * time and yesterday are built at run time for the same-day test.
 */
package com.telsarel.honghelogistics;

import com.telsarel.honghelogistics.utils.DateUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {

    /** The server's time forms, with or without seconds; isDateThis 1 only while ahead; isNow for today. */
    @Test
    public void readsTheServersTimeForms() {
        // Each pair holds an input and its expected display text: "12:09 AM" shows as 00:09, and
        // empty, null and unparseable input all give "".
        String[][] forms = {
                {"2018/4/3 14:42:13", "2018-04-03 14:42"}, {"2018/4/3 14:42", "2018-04-03 14:42"},
                {"1/25/2616 12:09:48 PM", "2616-01-25 12:09"}, {"1/25/2616 12:09 AM", "2616-01-25 00:09"},
                {"2014-07-26 09:30:00", "2014-07-26 09:30"}, {"2014-07-26 09:30", "2014-07-26 09:30"},
                {"", ""}, {null, ""}, {"soon", ""}};
        // The input string serves as the failure message.
        for (String[] f : forms) assertEquals(f[0], f[1], DateUtils.Time2String(f[0]));
        // A date in 2616 lies ahead, so the result is 1; a past date or a failed parse must not
        // give 1.
        assertEquals(1, DateUtils.isDateThis("1/25/2616 12:09:48 PM"));
        assertNotEquals(1, DateUtils.isDateThis("2018/4/3 14:42:13"));
        assertNotEquals(1, DateUtils.isDateThis("soon"));
        assertNotEquals(1, DateUtils.isDateThis(""));
        // The current time is formatted in the first of the parser's layouts; yesterday must fall
        // on a different day of the year.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertTrue(DateUtils.isNow(f.format(new Date())));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertFalse(DateUtils.isNow(f.format(yesterday.getTime())));
        assertFalse(DateUtils.isNow("2018/4/3 14:42:13"));
        assertFalse(DateUtils.isNow(""));
    }
}
