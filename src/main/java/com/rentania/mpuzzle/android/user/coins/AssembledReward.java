/*
 * Coin details for an assembled puzzle; the difficulty is serialized so the amount can be
 * recomputed after the list is loaded from storage.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class AssembledReward extends CoinOperationDetails 
{
	@SerializedName("difficulty")
	int difficulty;

	public AssembledReward(int difficulty, float ratio)
	{
		super(ratio);
		this.difficulty = difficulty;
	}

	@Override
	public int computeCoins()
	{
		return LevelRules.getTimeLimit(difficulty);
	}
}
