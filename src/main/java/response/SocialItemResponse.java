/*
 * Reply that decodes its return member as a single comment holder after the base constructor has
 * read status, command and any message list.
 */
package response;

import com.rentania.mpuzzle.android.social.objects.SoCommentHolder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class SocialItemResponse extends ApiResponse
{
	private SoCommentHolder result ;
	public SocialItemResponse(JsonDeserializationContext json, JsonObject data)
	{
		super(json, data);
		result = json.deserialize(data.get("return"), SoCommentHolder.class);
	}

	public SoCommentHolder getReturn() {
		return result;
	}
}
