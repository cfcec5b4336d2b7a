package response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import models.FavoriteItem;

/**
 * Reads "args" directly as a JSON array of favorites; the type token keeps the element type for
 * Gson.
 */
public class TypedListResponse extends ListResponse {

	private ArrayList<FavoriteItem> args;

	public TypedListResponse(Gson json, JsonObject data){
		super(json, data);

		Type listType = new TypeToken<ArrayList<FavoriteItem>>() {
		}.getType();
		args = json.fromJson(data.get("args"), listType);
	}

	@Override
	public ArrayList<FavoriteItem> getItems2() {
		if (args != null)
			return args;
		return null;
	}
}
