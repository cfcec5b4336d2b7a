/*
 * Base for API replies, built from a JSON object inside a custom Gson deserializer. It reads
 * status and command, and deserializes the return member as a message list when that member is an
 * object. Subclasses call this constructor and then decode their own return or args member. A
 * reply counts as an error when its status is err in any letter case or an error object is set.
 */
package response;

import api.request.SocialCommand;
import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;
import com.rentania.mpuzzle.android.api.model.legacy.MessagesResponse;
import com.rentania.mpuzzle.android.social.objects.SoResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
	private String status;

	private SocialCommand command;

	@SerializedName(value = "errorCode", alternate = {"code", "errorcode"})
	private Integer errorCode = -1;

	@SerializedName("description")
	private String description;

	@SerializedName("error")
	private ErrorResponse error;

	private MessagesResponse data;

	public ApiResponse(JsonDeserializationContext json, JsonObject data) {
		status = json.deserialize(data.get("status"), String.class);
		command = json.deserialize(data.get("command"), SocialCommand.class);
		String hash = json.deserialize(data.get("hash"), String.class);

		JsonElement returnElement = data.get("return");
		// Arrays, primitives or a missing return leave data null, so getItems then returns null.
		if (returnElement != null && returnElement.isJsonObject())
			this.data = json.deserialize(returnElement, MessagesResponse.class);
	}

	public SocialCommand getCommand() {
		return command;
	}

	public List<SoResponse> getItems() {
		return data != null ? data.messages : null;
	}

	public boolean isError() {
		return (status != null && status.equalsIgnoreCase("err")) || error != null;
	}

	/**
	 * Creates the message holder on demand, so items can be set even when the reply had no
	 * object-shaped return.
	 */
	public void setItems(List<SoResponse> items){
		if (data == null)
			data = new MessagesResponse();
		data.messages = items;
	}
}
