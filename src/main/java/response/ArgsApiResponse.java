/*
 * Reply whose args member carries a GDPR status after the base fields are read; getText returns
 * that status string, or null when args is absent.
 */
package response;

import com.rentania.mpuzzle.android.api.model.legacy.GdprStatusResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class ArgsApiResponse extends ApiResponse {

	private GdprStatusResponse args;

	public ArgsApiResponse(JsonDeserializationContext json, JsonObject data) {
		super(json, data);
		args = json.deserialize(data.get("args"), GdprStatusResponse.class);
	}

	public String getText(){
		return args != null ? args.gdprStatus : null;
	}
}
