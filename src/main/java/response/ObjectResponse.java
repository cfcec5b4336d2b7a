/*
 * Reply that decodes its return member as a comment list, on top of the base fields, which also
 * try to read return as messages.
 */
package response;

import com.rentania.mpuzzle.android.social.objects.SoCommentList;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class ObjectResponse extends ApiResponse
{
	private SoCommentList result;
	public ObjectResponse(JsonDeserializationContext json, JsonObject data)
	{
		super(json, data);
		result = json.deserialize(data.get("return"), SoCommentList.class);
	}

	public SoCommentList getReturn() {
		return result;
	}
}
