/*
 * Promo state combining an optional action, its content settings, and package name, icon, bundle
 * id and finish time set through public fields. isPromoVisible needs an action and package info,
 * then either a finish time still ahead of server time or a completed action.
 */
package packtype;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

import promo.LanviTecAction;
import server.time.ServerTime;

public class LanviTecModel implements Serializable {

	private PromoContent settings;
	private LanviTecAction promoAction;

	public String mPackageName;
	public String mPackageIcon;
	public String mBundleId;
	public long mFinishTime;

	public LanviTecModel() {
	}

	public boolean isPromoVisible(){
		return !isPromoActionMissing() && hasPackageInfo() && (!isFinished() || isPromoActive());
	}

	@Nullable
	public PromoContent getSettings() {
		return settings;
	}

	@Nullable
	public LanviTecAction getPromoAction() {
		return promoAction;
	}

	/**
	 * Dereferences promoAction directly, so call it only when isPromoActionMissing is false.
	 */
	public boolean isPromoReady(){
		return promoAction.hasTimeToStart() || promoAction.hasTimeToFinish();
	}

	public boolean isPromoActive(){
		return !isPromoActionMissing() && promoAction.isCompleted();
	}

	public boolean isPromoActionMissing(){
		return promoAction == null;
	}

	public boolean hasPackageInfo(){
		return !TextUtils.isEmpty(mPackageName) && !TextUtils.isEmpty(mPackageIcon);
	}

	/**
	 * With mFinishTime left at 0, this is true for any non-negative server time, so isPromoVisible
	 * then rests on isPromoActive.
	 */
	public boolean isFinished(){
		return mFinishTime <= ServerTime.getServerTimeSeconds();
	}

	public LanviTecModel(LanviTecAction action, PromoContent promoContent){
		promoAction = action;
		settings = promoContent;
	}
}
