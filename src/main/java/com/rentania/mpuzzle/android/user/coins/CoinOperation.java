/*
 * One recorded coin change, made of its operation type and the details that compute the amount;
 * CoinsManager keeps and serializes a list of these.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class CoinOperation
{
	@SerializedName("type")
	private OperationType type;
	@SerializedName("details")
	private CoinOperationDetails details;

	public CoinOperation(OperationType type, CoinOperationDetails details)
	{
		this.type = type;
		this.details = details;
	}

	/**
	 * Operations without details, such as types the deserializer has no case for, count as 0
	 * coins.
	 */
	public int getCoins()
	{
		return null == details ? 0 : details.getCoins();
	}
}
