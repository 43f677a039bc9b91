/*
 * Null-or-empty tests for a string (length 0) and for a list (no elements).
 */
package com.telsarel.honghelogistics.utils;

import java.util.List;

public class StringUtils {

    //null或""
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //null或没有元素
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
