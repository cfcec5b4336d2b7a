package response;

import com.rentania.mpuzzle.android.social.objects.SoPuzzleList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Reads "return" a second time as a puzzle list, besides the base class parsing.
 */
public class SocialResponse extends ApiResponse
{
	private SoPuzzleList result ;

	public SocialResponse(Gson json, JsonObject data)
	{
		super(json, data);
		result = json.fromJson(data.get("return"), SoPuzzleList.class);
	}

	public SoPuzzleList getReturn() {
		return result;
	}
}
