package promo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson base for responses holding rc and msg; only rc has a getter.
 */
public class BaseResponse {
    @SerializedName("rc")
    private int resultCode;

    @SerializedName("msg")
    private String message;

    public int getResultCode() {
        return resultCode;
    }
}
