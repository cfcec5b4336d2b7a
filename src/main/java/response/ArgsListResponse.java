/*
 * List reply whose items come from the favorites list inside the args member rather than from the
 * base list field; getItems2 returns null when args is missing.
 */
package response;

import com.rentania.mpuzzle.android.api.model.legacy.FavoritesResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import java.util.ArrayList;

public class ArgsListResponse extends ListResponse {

	private FavoritesResponse args;

	public ArgsListResponse(JsonDeserializationContext json, JsonObject data) {
		super(json, data);
		args = json.deserialize(data.get("args"), FavoritesResponse.class);
	}

	@Override
	public ArrayList<models.ApiResponse> getItems2() {
		if (args != null)
			return args.favorites;
		return null;
	}
}
