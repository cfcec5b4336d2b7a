package promo;

import qk.c;

/**
 * Plain field form of an action, with the same JSON keys as LanviTecAction; progress is 0 when
 * the key is missing.
 */
public class LanviTecActionData {

	@c("app_path")
	public String appPath;

	@c("partner_app")
	public String partnerApp;

	@c("start_condition")
	public String startCondition;

	@c("complete_condition")
	public String completeCondition;

	@c("app")
	public String app;

	@c("app_icon")
	public String appIcon;

	@c("congratulation")
	public String congratulation;

	@c("progress")
	public int progress;

	@c("action_id")
	public String actionId;
}
