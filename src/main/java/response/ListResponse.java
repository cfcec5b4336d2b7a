/*
 * Base for replies exposing a list of model responses through getItems2, which subclasses override
 * to take the list from their args member.
 */
package response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import java.util.ArrayList;

public class ListResponse extends ApiResponse
{
	private ArrayList<models.ApiResponse> items;

	public ListResponse(JsonDeserializationContext json, JsonObject data)
	{
		super(json, data);
	}

	public ArrayList<models.ApiResponse> getItems2() {
		if (items != null)
			return items;
		return null;
	}
}
