/*
 * Holds one shared Gson instance, used here to parse upload replies.
 */
package com.telsarel.honghelogistics.utils;

import com.google.gson.Gson;

public class GsonUtils {
    public static Gson mGson = new Gson();
}
