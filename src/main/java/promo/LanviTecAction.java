/*
 * Gson model of one partner action, Serializable so it can be passed as a whole object. Progress
 * is read only through derived flags that compare it against 0 and 100. The two time fields count
 * as present only when positive, which hasTimeToStart and hasTimeToFinish test.
 */
package promo;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LanviTecAction implements Serializable {

	@SerializedName("action_id")
	private String mActionId;

	@SerializedName("progress")
	private int mProgress;

	@SerializedName("app_path")
	private String mAppPath;

	@SerializedName("partner_app")
	private String mPartnerApp;

	@SerializedName("start_condition")
	private String mStartCondition;

	@SerializedName("complete_condition")
	private String mCompleteCondition;

	@SerializedName("time_to_finish")
	private int mTimeToFinish;

	@SerializedName("time_to_start")
	private int mTimeToStart;

	@SerializedName("app")
	private String mApp;

	@SerializedName("app_icon")
	private String mAppIcon;

	@SerializedName("congratulation")
	private String mCongratulation;

	public String getActionId() {
		return mActionId;
	}

	public String getAppPath() {
		return mAppPath;
	}

	public String getPartnerApp() {
		return mPartnerApp;
	}

	public String getStartCondition() {
		return mStartCondition;
	}

	public boolean isCompleted() {
		// Values above 100 also count as complete; for example, progress 120 gives true.
		return mProgress >= 100;
	}

	public boolean isStarted() {
		// Any nonzero value, negative included, counts as started. A missing progress key leaves
		// the field at 0, which means not started.
		return mProgress != 0;
	}

	public int getTimeToFinish() {
		return mTimeToFinish;
	}

	public boolean hasTimeToFinish() {
		// A zero or negative value means no finish time, so getTimeToFinish should be read only
		// when this is true.
		return mTimeToFinish > 0;
	}

	public int getTimeToStart() {
		return mTimeToStart;
	}

	public boolean hasTimeToStart() {
		return mTimeToStart > 0;
	}
}
