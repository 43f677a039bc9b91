/*
 * Helpers that read resources, package version, layouts and display density, plus a main-thread
 * runner and a coloured-span helper. Every lookup goes through getContext, the application
 * instance, so AppApplication must exist before any call.
 */
package com.telsarel.honghelogistics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.telsarel.honghelogistics.global.AppApplication;

/**
 * 界面相关工具类, 都基于Application的Context
 */
public class UIUtils {

    public static Context getContext() {
        return AppApplication.getsInstance();
    }

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
    }

    /**
     * Returns "" and prints the stack trace if the package manager cannot find the app's own
     * package; getVersionCode returns 0 in the same case.
     */
    public static String getVersionName() {
        try {
            return getPackageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode() {
        try {
            return getPackageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static String[] getStringArray(int id) {
        return getContext().getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return getContext().getResources().getDrawable(id);
    }

    //设置好边界的Drawable, 供setCompoundDrawables使用
    public static Drawable getDrawables(int id) {
        Drawable drawable = getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static int dip2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, which is 5px.
        return (int) (dip * density + 0.5f);
    }

    //在主线程执行
    public static void runOnUiThread(Runnable r) {
        // On the main thread r runs at once, before this method returns; from any other thread it
        // is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * 把from之后第一个startChar到其后第一个endChar(含两端)的文字设成color; 找不到时原样返回
     */
    public static CharSequence showTextWithColor(String text, int color, int from, char startChar, char endChar) {
        // endChar is searched from just after start, so a pair of the same character works; null
        // text or a missing character returns the text unchanged.
        int start = text == null ? -1 : text.indexOf(startChar, from);
        int end = start < 0 ? -1 : text.indexOf(endChar, start + 1);
        if (end < 0) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Example: "共(3)件" with '(' and ')' from 0 gives start 1 and end 3, and the span [1, 4)
        // covers "(3)".
        builder.setSpan(new ForegroundColorSpan(color), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
