/*
 * Coin details for a card bonus reward: count is the base amount and getCoins multiplies it by
 * ratio, so count 10 at ratio 1.5 yields 15.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType;

import com.google.gson.annotations.SerializedName;

public class CardBonusReward extends CoinOperationDetails
{
	@SerializedName("type")
	private final RewardType type;
	@SerializedName("count")
	private final int count;
	
	public CardBonusReward(RewardType type, int count, float ratio)
	{
		super(ratio);
		this.type = type;
		this.count = count;
	}
	
	@Override
	public int computeCoins() 
	{
		return count;
	}
}
