package response;

import com.rentania.mpuzzle.android.social.objects.SoCommentList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Reads "return" a second time as a comment list, besides the base class parsing.
 */
public class ObjectResponse extends ApiResponse
{
	private SoCommentList result;
	public ObjectResponse(Gson json, JsonObject data)
	{
		super(json, data);
		result = json.fromJson(data.get("return"), SoCommentList.class);
	}

	public SoCommentList getReturn() {
		return result;
	}
}
