package promo;

import com.google.gson.annotations.SerializedName;

/**
 * Outer envelope with its own rc and msg and the nested actions payload.
 */
public class ResponseWrapper extends BaseResponse {
    @SerializedName("response")
    public ActionsResponse response;
}
