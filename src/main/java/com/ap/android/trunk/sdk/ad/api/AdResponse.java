/*
 * Parses a JSON response string into an AdResponse holding the integer "ret" code and a ClickData
 * with the "clickid" and "dstlink" strings from the nested "data" object. Callers check isSuccess
 * and then read the click id and destination link through getData.
 */
package com.ap.android.trunk.sdk.ad.api;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AdResponse {
    private int retCode = -1;        //请求结果码，0 表示成功
    private ClickData data;

    /**
     * Any parse failure, including invalid JSON or a missing "data", "ret", "clickid" or "dstlink"
     * key, goes to CoreUtils.handleExceptions and yields null, so callers must null-check before
     * calling isSuccess.
     */
    public static AdResponse parseResponse(String response) {
        try {
            JSONObject baseJson = new JSONObject(response);
            JSONObject jsonData = baseJson.getJSONObject("data");

            AdResponse adResponse = new AdResponse();
            ClickData clickData = new ClickData();
            adResponse.data = clickData;
            adResponse.retCode = baseJson.getInt("ret");
            clickData.clickId = jsonData.getString("clickid");
            clickData.dstLink = jsonData.getString("dstlink");
            return adResponse;
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    public boolean isSuccess() {
        return retCode == 0;
    }

    public ClickData getData() {
        return data;
    }

    public static class ClickData implements Serializable {
        private String dstLink;
        private String clickId;

        @Override
        public String toString() {
            return "DataBean{" +
                    "dstlink='" + dstLink + '\'' +
                    ", clickid='" + clickId + '\'' +
                    '}';
        }

        public String getDstLink() {
            return dstLink;
        }

        public String getClickId() {
            return clickId;
        }
    }
}
