/*
 * Checks two app rules through static helpers: the login history kept by UserService, and the
 * double-click guard in ButtonUtils. The history test clears its own entries first, so it does not
 * depend on what earlier tests left behind.
 */
package com.telsarel.honghelogistics;

import com.telsarel.honghelogistics.data.entity.*;
import com.telsarel.honghelogistics.utils.ButtonUtils;

import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;

public class RulesTest extends AppTestCase {

    /**
     * Sets only the number and the phone, so the history rules are checked on these two fields
     * alone.
     */
    private static void add(int number, String phone) {
        UserEntity user = new UserEntity();
        user.setDriverNumber(number);
        user.setDriverPhone(phone);
        UserService.addUser(user);
    }

    /**
     * Turns the history into the List's toString of phones, such as "[a, b]", so order and
     * duplicates are checked in one string comparison.
     */
    private static String phones() {
        List<String> phones = new ArrayList<>();
        for (UserEntity user : UserService.getUserEntityList()) phones.add(user.getDriverPhone());
        return phones.toString();
    }

    /** Login history is newest first, no duplicates; deletes by phone or number, also of none. */
    @Test
    public void historyOrderAndDeletion() {
        // Deleting by phone and by number before any add clears earlier state, and also checks
        // that deleting an entry that is not there does not fail.
        UserService.deleteUser("13800000001");
        UserService.deleteUserId(7);
        assertEquals("[]", phones());
        add(7, "13800000001");
        add(10, "13800000004");
        add(8, "13800000002");
        // Adding number 7 again moves it to the front instead of adding a second copy: after the
        // adds 7, 10, 8, 7 the order is 7, 8, 10.
        add(7, "13800000001");
        assertEquals("[13800000001, 13800000002, 13800000004]", phones());
        UserService.deleteUser("13800000002");
        assertEquals("[13800000001, 13800000004]", phones());
        UserService.deleteUserId(7);
        assertEquals("[13800000004]", phones());
        // With only one entry left, getUser gives that entry, number 10.
        assertEquals(10, UserService.getUser().getDriverNumber());
    }

    /** The same button within 1 s is a double click; another or a later one is not. */
    @Test
    public void fastDoubleClick() throws Exception {
        assertFalse(ButtonUtils.isFastDoubleClick(1));
        assertTrue(ButtonUtils.isFastDoubleClick(1));
        // A different id right after button 1 is not counted, so the one-second window compares
        // against the last button id only.
        assertFalse(ButtonUtils.isFastDoubleClick(2));
        assertTrue(ButtonUtils.isFastDoubleClick(2));
        // A full second of sleep puts the next click outside the window, so button 2 counts as a
        // fresh click again.
        Thread.sleep(1000);
        assertFalse(ButtonUtils.isFastDoubleClick(2));
    }
}
