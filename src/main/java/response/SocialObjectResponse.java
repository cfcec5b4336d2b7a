/*
 * Reply that decodes its return member as a share allowance after the base constructor runs; the
 * package-private result is exposed through getReturn.
 */
package response;

import com.rentania.mpuzzle.android.social.objects.SoShareAllowance;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class SocialObjectResponse extends ApiResponse
{
	SoShareAllowance result;

	public SocialObjectResponse(JsonDeserializationContext json, JsonObject data)
	{
		super(json, data);
		result = json.deserialize(data.get("return"), SoShareAllowance.class);
	}

	public SoShareAllowance getReturn() {
		return result;
	}
}
