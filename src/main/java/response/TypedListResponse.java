/*
 * List reply whose args member is itself a JSON array of model responses, decoded directly rather
 * than through a wrapper object.
 */
package response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class TypedListResponse extends ListResponse {

	private ArrayList<models.ApiResponse> args;

	public TypedListResponse(JsonDeserializationContext json, JsonObject data){
		super(json, data);

		// The anonymous TypeToken subclass keeps the element type that a class literal would lose
		// to erasure, so Gson builds model objects instead of untyped maps.
		Type listType = new TypeToken<ArrayList<models.ApiResponse>>() {
		}.getType();
		args = json.deserialize(data.get("args"), listType);
	}

	@Override
	public ArrayList<models.ApiResponse> getItems2() {
		if (args != null)
			return args;
		return null;
	}
}
