/*
 * Gson model for one picture entry in a validated response: its id, method, link, three icon sizes
 * and base url, with only "identifier" exposed, as a public field.
 */
package app.api.model2;

import com.rentania.mpuzzle.android.api.model.legacy.ValidationResponse;

import com.google.gson.annotations.SerializedName;

public class PictureItem extends ValidationResponse {

	@SerializedName("id")
	private Long pictureId;
	@SerializedName("method")
	private String method;
	@SerializedName("link")
	private String link;
	@SerializedName("icon_big")
	private String iconBig;
	@SerializedName("icon_medium")
	private String iconMedium;
	@SerializedName("icon_small")
	private String iconSmall;
	@SerializedName("base_url")
	private String baseUrl;

	@SerializedName("identifier")
	public String identifier;
}
