/*
 * GET request that sends a User-Agent header built by CoreUtils.getSystemProperty. It parses the
 * response exactly as SimpleGetRequest does.
 */
package com.ap.android.trunk.sdk.ad.utils;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.http.request.APRequest;
import com.ap.android.trunk.sdk.core.utils.http.request.SimpleGetRequest;

import java.util.HashMap;
import java.util.Map;

import app.network.ResponseListener;
import okhttp3.Response;

public class UserAgentGetRequest extends SimpleGetRequest {

    public UserAgentGetRequest(String url, ResponseListener<String> listener) {
        super(url, listener);
    }

    @Override
    public Map<String, String> getHeaders() throws Exception {
        // Returns a new map holding only User-Agent, so any headers the superclass's getHeaders
        // would add are not sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", CoreUtils.getSystemProperty(APCore.getContext()));
        return headers;
    }

    @Override
    public APRequest.ParsedResponse<String> parseResponse(Response resp) {
        return super.parseResponse(resp);
    }

}
