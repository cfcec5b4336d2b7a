package response;

import com.rentania.mpuzzle.android.api.model.legacy.FavoritesResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import models.FavoriteItem;

/**
 * Takes the favorites list from the "args" object; returns null when args is missing.
 */
public class ArgsListResponse extends ListResponse {

	private FavoritesResponse args;

	public ArgsListResponse(Gson json, JsonObject data) {
		super(json, data);
		args = json.fromJson(data.get("args"), FavoritesResponse.class);
	}

	@Override
	public ArrayList<FavoriteItem> getItems2() {
		if (args != null)
			return args.favorites;
		return null;
	}
}
