/*
 * Describes one http request for a runner to carry out. The constructor fixes the url, method,
 * timeout, body and listener. Subclasses override getHeaders, getOriginalBody and parseResponse.
 * The runner reads these and passes the ParsedResponse result or error to the listener from
 * getVolleyListener.
 */
package com.ap.android.trunk.sdk.core.utils.http.request;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.network.ResponseListener;
import okhttp3.Response;

/**
 * One http request run by VolleyHandler: url, method, timeout, headers, body (of type M) and how
 * the response turns into a result of type T for the listener.
 */
public abstract class APRequest<T, M> {

    public enum Method {
        GET, POST
    }

    /** What a response parsed into: a result, or the error that replaces it. */
    public static class ParsedResponse<T> {
        private final T response;
        private final Object error;

        private ParsedResponse(T response, Object error) {
            this.response = response;
            this.error = error;
        }

        public static <T> ParsedResponse<T> success(T response) {
            return new ParsedResponse<>(response, null);
        }

        public static <T> ParsedResponse<T> failure(Object error) {
            return new ParsedResponse<>(null, error);
        }

        /**
         * Success depends on the error alone, so a failure built with a null error reads as a
         * success with a null response.
         */
        public boolean isSuccess() {
            return error == null;
        }

        public T getResponse() {
            return response;
        }

        public Object getError() {
            return error;
        }
    }

    private final String url;
    private final Method method;
    private final int timeout;
    private final M body;
    private final ResponseListener<T> listener;

    /**
     * All values are stored as given, with no checks, and none of them can change afterwards.
     */
    protected APRequest(String url, Method method, int timeout, M body, ResponseListener<T> listener) {
        this.url = url;
        this.method = method;
        this.timeout = timeout;
        this.body = body;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public int getTimeout() {
        return timeout;
    }

    public ResponseListener<T> getVolleyListener() {
        return listener;
    }

    /**
     * The default gives a new empty map on every call, so a caller may add entries to it without
     * touching other requests.
     */
    public Map<String, String> getHeaders() throws Exception {
        return new HashMap<>();
    }

    /** The body as given (an okhttp RequestBody is sent as it is). */
    public Object getOriginalBody() throws Exception {
        return body;
    }

    /** The body as UTF-8 bytes, for bodies that are not a RequestBody. */
    public byte[] getBody() {
        // A null body gives an empty array rather than the text "null". Any other body goes
        // through String.valueOf, so a String "{}" gives the two bytes 0x7B 0x7D.
        return body == null ? new byte[0] : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
    }

    public abstract ParsedResponse<T> parseResponse(Response response);
}
