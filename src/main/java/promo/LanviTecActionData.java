package promo;

import com.google.gson.annotations.SerializedName;

/**
 * Plain field form of an action, with the same JSON keys as LanviTecAction; progress is 0 when
 * the key is missing.
 */
public class LanviTecActionData {

	@SerializedName("app_path")
	public String appPath;

	@SerializedName("partner_app")
	public String partnerApp;

	@SerializedName("start_condition")
	public String startCondition;

	@SerializedName("complete_condition")
	public String completeCondition;

	@SerializedName("app")
	public String app;

	@SerializedName("app_icon")
	public String appIcon;

	@SerializedName("congratulation")
	public String congratulation;

	@SerializedName("progress")
	public int progress;

	@SerializedName("action_id")
	public String actionId;
}
