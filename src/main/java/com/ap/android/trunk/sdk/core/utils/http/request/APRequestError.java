/*
 * Holds whatever a failed request produced and turns it into text only when toString is called.
 */
package com.ap.android.trunk.sdk.core.utils.http.request;

/**
 * The error text reported to a request's listener: the cause's message, or a generic http error.
 */
public class APRequestError {
    private final Object cause;

    public APRequestError(Object cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        if (cause == null) {
            return "NetworkError: request failed";
        }
        if (cause instanceof Throwable) {
            Throwable t = (Throwable) cause;
            // An IOException with the message "timeout" gives "NetworkError: IOException:
            // timeout", and a null message prints as "null".
            return "NetworkError: " + t.getClass().getSimpleName() + ": " + t.getMessage();
        }
        // Non-throwable causes, such as the text a parser passes to failure, are shown as they
        // are.
        return String.valueOf(cause);
    }
}
