/*
 * Reports whether a click repeats the previous click's button id within one second, so the caller
 * can ignore it; a repeat returns true without moving the reference time, so the one-second window
 * counts from the last accepted click. Example: button 5 clicked at t=1000 and again at t=1800
 * gives true, then at t=2100 gives false.
 */
package com.telsarel.honghelogistics.utils;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    //同一个按钮在DIFF毫秒内再次点击返回true
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
