/*
 * Runs a GET with no body and a fixed timeout of 30000. The result is the body text, an empty
 * string when there is no body, or a failure holding the exception thrown while reading.
 */
package com.ap.android.trunk.sdk.core.utils.http.request;

import app.network.ResponseListener;
import okhttp3.Response;

/**
 * A GET whose result is the response body as text.
 */
public class SimpleGetRequest extends APRequest<String, String> {

    public SimpleGetRequest(String url, ResponseListener<String> listener) {
        super(url, Method.GET, 30000, null, listener);
    }

    @Override
    public ParsedResponse<String> parseResponse(Response resp) {
        try {
            return ParsedResponse.success(resp.body() == null ? "" : resp.body().string());
        } catch (Exception e) {
            return ParsedResponse.failure(e);
        }
    }
}
