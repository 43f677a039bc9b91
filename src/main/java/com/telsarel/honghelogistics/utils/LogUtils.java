/*
 * Writes debug and error log lines tagged with the calling class and prefixed by the calling
 * method and line number. It reads these from a stack trace taken at each call.
 */
package com.telsarel.honghelogistics.utils;

import android.util.Log;

public class LogUtils
{
    /**
     * Because this is a constant true, every call logs. Setting it false turns off all output from
     * d and e.
     */
    private static final boolean Debug = true;
    private static final String MODULE = "TAG";

    public static void d(String msg)
    {
        if (Debug)
        {
            // Element 0 is this method and element 1 is its direct caller. So d() and the int and
            // Boolean overloads, which call d(String), report themselves inside LogUtils rather
            // than the real caller.
            StackTraceElement[] elements = new Throwable().getStackTrace();
            // Only the last dotted segment is kept, so com.x.FileUploadManager$1 becomes the tag
            // suffix FileUploadManager$1.
            String[] classStrings = elements[1].getClassName().split("\\.");
            String callerMethodName = elements[1].getMethodName();
            int callerLineNum = elements[1].getLineNumber();
            Log.d(MODULE + "->" + classStrings[classStrings.length - 1], "[" + callerMethodName + "->" + callerLineNum + "]->" + msg);
        }
    }

    public static void d()
    {
        d("");
    }

    public static void d(int i)
    {
        d("" + i);
    }

    public static void d(Boolean b)
    {
        d("" + b);
    }

    public static void e(String msg)
    {
        if (Debug)
        {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            String[] classStrings = elements[1].getClassName().split("\\.");
            String callerMethodName = elements[1].getMethodName();
            int callerLineNum = elements[1].getLineNumber();
            Log.e(MODULE + "->" + classStrings[classStrings.length - 1], "[" + callerMethodName + "->" + callerLineNum + "]->" + msg);
        }
    }
}
