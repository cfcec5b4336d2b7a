/*
 * Coin details that carry a fixed coin count, used for mission, cross bonus and checkpoint
 * rewards; getCoins returns coinsCount times ratio.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class CoinsCountReward extends CoinOperationDetails 
{
	@SerializedName("coinsCount")
	private int coinsCount;

	public CoinsCountReward(int coinsCount, float ratio)
	{
		super(ratio);
		this.coinsCount = coinsCount;
	}

	@Override
	public int computeCoins()
	{
		return coinsCount;
	}
}
