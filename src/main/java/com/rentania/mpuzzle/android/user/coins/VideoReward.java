/*
 * Video ad coin details: the base amount is LevelRules.startingCoins, which getCoins multiplies by
 * ratio.
 */
package com.rentania.mpuzzle.android.user.coins;

public class VideoReward extends CoinOperationDetails
{
	public VideoReward(float ratio)
	{
		super(ratio);
	}

	@Override
	public int computeCoins()
	{
		return LevelRules.startingCoins;
	}
}
