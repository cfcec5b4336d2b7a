package promo;

import qk.c;

/**
 * Common fields of a server reply, mapped from the keys rc and msg.
 */
public class BaseResponse {
    @c("rc")
    private int resultCode;

    @c("msg")
    private String message;

    public int getResultCode() {
        return resultCode;
    }
}
