/*
 * Builds the ad request url from the api_7008 address with location, type, adid and tplId plus the
 * common params, sends one GET, and turns the outcome into onSuccess with the body or onFailure.
 */
package com.ap.x.sgad;

import android.content.Context;
import android.text.TextUtils;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;

import app.ads.AdPayload;
import app.ads.AdSlot;
import app.network.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public final class SgRequester {

    public static void requestSgAd(final Context context, final AdPayload placement, final AdSlot adSlot, final RequestCallback callback) {
        Map<String, String> map = new HashMap<>();

        map.put("location", placement.getLocation());
        map.put("type", adSlot.type);
        map.put("adid", adSlot.adId);
        map.put("tplId", adSlot.templateId);

        map = UrlUtils.addCommonParams(context, map, placement);
        String url = UrlUtils.appendParams(CoreUtils.getUrlByAPIKey(context, "api_7008"), map);
        CoreUtils.volleyGetUrl(context, url, new ResponseListener() {

            // Holds the body between onSuccess and onComplete, since the result is decided only in
            // onComplete.
            String response;

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object) {
                response = (String) object;
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onComplete() {
                // A non-empty body stored by onSuccess means success; onError stores nothing, so
                // if onComplete follows an error the callback gets onFailure.
                if (!TextUtils.isEmpty(response)) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public interface RequestCallback {
        void onSuccess(String result);

        void onFailure();
    }
}
