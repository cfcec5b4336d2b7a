package response;

import com.rentania.mpuzzle.android.social.objects.SoPuzzleHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Reads "return" a second time as a puzzle holder, besides the base class parsing.
 */
public class DataResponse extends ApiResponse
{
	SoPuzzleHolder result ;
	public DataResponse(Gson json, JsonObject data)
	{
		super(json, data);
		result = json.fromJson(data.get("return"), SoPuzzleHolder.class);
	}

	public SoPuzzleHolder getReturn() {
		return result;
	}
}
