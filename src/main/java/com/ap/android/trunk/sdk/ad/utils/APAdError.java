/*
 * An immutable code-and-message pair; toString gives, for example, APAdError{code=51002, msg='no
 * ad filled'} for logs.
 */
package com.ap.android.trunk.sdk.ad.utils;

/**
 * An ad or SDK failure handed to the app's listeners: a numeric code and its message.
 */
public class APAdError {
    private final int code;
    private final String msg;

    public APAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "APAdError{code=" + code + ", msg='" + msg + "'}";
    }
}
