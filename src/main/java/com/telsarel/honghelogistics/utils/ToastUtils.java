/*
 * Shows short toasts through one shared Toast object, created on first use with the context from
 * UIUtils. Later calls change its text and show it again, so a new message replaces the current
 * one instead of queuing behind it.
 */
package com.telsarel.honghelogistics.utils;

import android.widget.Toast;

import com.telsarel.honghelogistics.R;

/**
 * Toast工具类
 */

public class ToastUtils {
    private static Toast toast;

    /**
     * 显示Toast
     * @param text
     */
    public static void showToast(String text){
        if(toast==null){
            toast = Toast.makeText(UIUtils.getContext(),text,Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    /**
     * 显示Toast
     */
    public static void showToast(int StringID){
        if(toast==null){
            toast = Toast.makeText(UIUtils.getContext(),StringID,Toast.LENGTH_SHORT);
        }
        toast.setText(StringID);
        toast.show();
    }

    /**
     * 显示Toast-请求失败
     */
    public static void showNetError(){
        // The network error text comes from a string resource and goes through the text overload.
        showToast(UIUtils.getString(R.string.net_error));
    }
}
