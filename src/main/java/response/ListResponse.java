package response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import models.FavoriteItem;

/**
 * Never assigns items, so getItems2 here always returns null; subclasses override it.
 */
public class ListResponse extends ApiResponse
{
	private ArrayList<FavoriteItem> items;

	public ListResponse(Gson json, JsonObject data)
	{
		super(json, data);
	}

	public ArrayList<FavoriteItem> getItems2() {
		if (items != null)
			return items;
		return null;
	}
}
