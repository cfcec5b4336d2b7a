/*
 * Server configuration response that extends ApiResponse with the behaviours block Gson reads from
 * the JSON.
 */
package app.config.model;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

public class ServerConfig extends ApiResponse {
    @com.google.gson.annotations.SerializedName("behaviours")
    private Behaviours behaviours;

    public Behaviours getBehaviours() {
        return behaviours;
    }
}
