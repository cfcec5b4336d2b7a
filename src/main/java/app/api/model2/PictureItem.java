package app.api.model2;

import com.rentania.mpuzzle.android.api.model.legacy.ValidationResponse;

import serialization.JsonKey;

/**
 * Server response model for one picture; fields are bound by their JSON key names.
 */
public class PictureItem extends ValidationResponse {

	@JsonKey("id")
	private Long pictureId;
	@JsonKey("method")
	private String method;
	@JsonKey("link")
	private String link;
	@JsonKey("icon_big")
	private String iconBig;
	@JsonKey("icon_medium")
	private String iconMedium;
	@JsonKey("icon_small")
	private String iconSmall;
	@JsonKey("base_url")
	private String baseUrl;

	/**
	 * The only field with public access; the rest have no accessors in this class.
	 */
	@JsonKey("identifier")
	public String identifier;
}
