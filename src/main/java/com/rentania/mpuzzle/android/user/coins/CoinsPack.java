/*
 * Holder for one coin pack's id, count, discount and price, all kept as strings. getDiscount turns
 * a null discount into "", and toString prints the id, count and discount but not the price.
 */
package com.rentania.mpuzzle.android.user.coins;

public class CoinsPack
{
	private String id;
	private String count;
	private String discount;
	private String price;

	public CoinsPack(String id, String count, String discount, String price)
	{
		this.id = id;
		this.count = count;
		this.discount = discount;
		this.price = price;
	}
	

	public String getCount()
	{
		return count;
	}
	
	public String getDiscount()
	{
		return discount != null ? discount : "";
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getPrice()
    {
        return price;
    }
	
	@Override
	public String toString()
	{
		return "\n CoinsPack \n" + 
				" mId "         + id       +
				"\n mCount "   + count    +
				"\n mDiscount \n" + discount;
	}
}
