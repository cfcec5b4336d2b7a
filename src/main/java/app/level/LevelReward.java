/*
 * Pairs a level-up reward type with its value and, for product rewards, the product given. Java
 * serialization writes all three fields, so PlayAction and RewardValue must also be serializable
 * for a write to succeed.
 */
package app.level;

import java.io.Serializable;

import reward.PlayAction;
import app.user.RewardValue;

public class LevelReward implements Serializable {

	private static final long serialVersionUID = -2179510555942242928L;
	private PlayAction mLevelUpRewardType;
	private RewardValue mRewardValue;
	private LevelProduct mLevelRewardProduct;

	public LevelReward(PlayAction levelUpRewardType, RewardValue rewardValue) {
		this.mLevelUpRewardType = levelUpRewardType;
		mRewardValue = rewardValue;
	}

	/**
	 * Always builds the value as a RewardValue from 1; the other constructor leaves the product
	 * null.
	 */
	public LevelReward(PlayAction levelUpRewardType, LevelProduct levelRewardProduct) {
		this.mLevelUpRewardType = levelUpRewardType;
		mRewardValue = new RewardValue(1);
		this.mLevelRewardProduct = levelRewardProduct;
	}

	public LevelProduct getLevelRewardProduct() {
		return mLevelRewardProduct;
	}

	public PlayAction getLevelUpRewardType() {
		return mLevelUpRewardType;
	}

	public RewardValue getRewardValue() {
		return mRewardValue;
	}

}
