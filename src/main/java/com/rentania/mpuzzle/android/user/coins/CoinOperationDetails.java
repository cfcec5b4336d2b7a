/*
 * Base class for coin operation details: each subclass supplies a base amount through
 * computeCoins, and getCoins scales it by the serialized ratio.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public abstract class CoinOperationDetails
{
	@SerializedName("ratio")
	private float ratio = 0;

	public CoinOperationDetails(float ratio)
	{
		this.ratio = ratio;
	}
	
	protected abstract int computeCoins(); 
	
	public int getCoins() 
	{
		int coins = computeCoins();
		// The cast truncates, so 25 coins at ratio 1.5 give 37, and ratio 0 gives 0.
		return (int)(coins * ratio);
	}

	public void setRatio(float ratio)
	{
		this.ratio = ratio;
	}
}
