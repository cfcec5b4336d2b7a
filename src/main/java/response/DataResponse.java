/*
 * Reply that decodes its return member a second time, as a puzzle holder, after the base has tried
 * to read it as a message list.
 */
package response;

import com.rentania.mpuzzle.android.social.objects.SoPuzzleHolder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class DataResponse extends ApiResponse
{
	SoPuzzleHolder result ;
	public DataResponse(JsonDeserializationContext json, JsonObject data)
	{
		super(json, data);
		result = json.deserialize(data.get("return"), SoPuzzleHolder.class);
	}

	public SoPuzzleHolder getReturn() {
		return result;
	}
}
