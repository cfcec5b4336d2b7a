/*
 * Gson fills this holder of the verify reply; getErrorMessage returns the raw status, including
 * "ok", and never returns null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the pack verification (PACKAGE_VERIFY_AND_GET_URL): a status ("ok", or an error code
 * such as "2" for a session to end or "41") and, when the pack may be downloaded, its link.
 */
public class DownloadLinkResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("url")
    private String url;

    /** The status the server gave; "" when it gave none. */
    public String getErrorMessage() {
        return status != null ? status : "";
    }

    public String getUrl() {
        // Null when the reply carries no url.
        return url;
    }
}
