/*
 * Generic response envelope. Result holds a status string that callers such as MainActivity
 * compare with GlobalConstants.SUCCESS, and Data holds the typed payload, which may be null.
 */
package com.telsarel.honghelogistics.net;

/**
 * 接口返回的统一格式: {"Result":"200","Data":...}
 */
public class ReturnVo<T> {
    private String Result;
    private T Data;

    public String getResult() {
        return Result;
    }

    public T getData() {
        return Data;
    }

    @Override
    public String toString() {
        return "ReturnVo{" +
                "Result='" + Result + '\'' +
                ", Data=" + Data +
                '}';
    }
}
