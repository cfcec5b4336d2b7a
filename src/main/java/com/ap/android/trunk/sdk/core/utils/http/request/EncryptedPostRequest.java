/*
 * Builds a JSON POST in four steps. The constructor swaps the scheme to https when isSecure.
 * getHeaders adds the content type and, when asked, the token. getOriginalBody wraps the body
 * bytes in an okhttp RequestBody. parseResponse reads the reply body as text.
 */
package com.ap.android.trunk.sdk.core.utils.http.request;

import com.ap.android.trunk.sdk.core.APCore;

import java.util.HashMap;
import java.util.Map;

import app.network.ResponseListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A JSON POST to an SDK api. A secure api is only ever sent over https; with withToken the SDK
 * session token goes along in the "token" header. The result is the response body as text.
 */
public class EncryptedPostRequest extends APRequest<String, String> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final boolean withToken;

    public EncryptedPostRequest(String url, String body, boolean isSecure, int timeout, boolean withToken,
                                ResponseListener<String> listener) {
        super(isSecure && url.startsWith("http://") ? "https://" + url.substring("http://".length()) : url,
                Method.POST, timeout, body, listener);
        this.withToken = withToken;
    }

    @Override
    public Map<String, String> getHeaders() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        // The token is read on each getHeaders call, so a token set after the request was built is
        // still sent. With no token, the header is left out even when withToken is true.
        String token = APCore.getToken();
        if (withToken && token != null) {
            headers.put("token", token);
        }
        return headers;
    }

    @Override
    public Object getOriginalBody() throws Exception {
        // getBody gives an empty array for a null body, so a POST built without a body still sends
        // a zero-length JSON body.
        return RequestBody.create(JSON, getBody());
    }

    @Override
    public ParsedResponse<String> parseResponse(Response resp) {
        try {
            // A missing body gives an empty string, and an exception while reading becomes a
            // failure holding that exception.
            return ParsedResponse.success(resp.body() == null ? "" : resp.body().string());
        } catch (Exception e) {
            return ParsedResponse.failure(e);
        }
    }
}
