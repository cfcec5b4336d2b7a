/*
 * A static lookup table filled once in the static block; getErrorMsg never returns null.
 */
package com.ap.android.trunk.sdk.core.others;

import android.util.SparseArray;

/**
 * Messages of the SDK's error codes; an unknown code gets a generic message with the code.
 */
public class ErrorCodes {
    /**
     * SparseArray maps int keys without boxing; it is written only in the static block and read
     * afterwards.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(-1, "sdk init failed");
        MESSAGES.put(51002, "no ad filled");
        MESSAGES.put(51003, "ad load timeout");
        MESSAGES.put(51005, "ad render failed");
        MESSAGES.put(51009, "ad present failed");
        MESSAGES.put(51011, "ad container is not visible or too small");
        MESSAGES.put(51014, "ad slot is not supported");
        MESSAGES.put(59992, "sdk config is missing");
    }

    public static String getErrorMsg(int code) {
        String msg = MESSAGES.get(code);
        // For example, getErrorMsg(51002) gives "no ad filled", while 12345 gives "unknown error,
        // code: 12345".
        return msg != null ? msg : "unknown error, code: " + code;
    }
}
