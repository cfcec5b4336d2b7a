/*
 * Pairs a thrown error with the RequestType of the shop request that raised it; both are set once
 * in the constructor and only read afterwards.
 */
package errors;

/**
 * A failed shop request: the error and the request it came from.
 */
public class ErrorEvent {

    private final Throwable error;
    private final RequestType requestType;

    public ErrorEvent(Throwable error, RequestType requestType) {
        this.error = error;
        this.requestType = requestType;
    }

    public Throwable getError() {
        return error;
    }

    public RequestType getRequestType() {
        return requestType;
    }
}
