/*
 * Callbacks for status messages, a JSON success body, or a JSON error.
 */
package user.profile;

import org.json.JSONObject;

public interface ResponseListener
{
	void onUpdate(String message, boolean networkFailure);
	
	void onSuccess(JSONObject responseBody);
	
	void onError(JSONObject error);
}
