/*
 * Reply that decodes its return member as a puzzle list after the base constructor has read
 * status, command and any object-shaped return.
 */
package response;

import com.rentania.mpuzzle.android.social.objects.SoPuzzleList;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class SocialResponse extends ApiResponse
{
	private SoPuzzleList result ;

	public SocialResponse(JsonDeserializationContext json, JsonObject data)
	{
		super(json, data);
		result = json.deserialize(data.get("return"), SoPuzzleList.class);
	}

	public SoPuzzleList getReturn() {
		return result;
	}
}
