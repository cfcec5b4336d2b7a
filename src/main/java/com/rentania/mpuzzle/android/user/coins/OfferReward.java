/*
 * Offer coin details read from JSON: count is the base amount, and ratio starts at 0, which the
 * deserializer replaces with 1 when no ratio is stored.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class OfferReward extends CoinOperationDetails
{
	@SerializedName("count")
	private int count;

	@Override
	public int computeCoins()
	{
		return count;
	}

	protected OfferReward()
	{
		super(0);
	}
}
