/*
 * Coin details for both the 100 and 150 level coin rewards; levelCoin is the base amount that
 * getCoins multiplies by ratio.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class LevelCoinsReward extends CoinOperationDetails 
{
	@SerializedName("levelCoin")
	private int levelCoin;

	public LevelCoinsReward(int levelCoin, float ratio)
	{
		super(ratio);
		this.levelCoin = levelCoin;
	}

	@Override
	public int computeCoins() 
	{
		return levelCoin;
	}
}
