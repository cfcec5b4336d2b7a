/*
 * Maps a card bonus coin count to the operation type recorded with it, and the map is filled once
 * in a static block; CoinOperationFactory.createCardBonus uses it to pick the type for a reward.
 */
package com.rentania.mpuzzle.android.user.coins;

import java.util.HashMap;

public class CardBonusTypes
{
	/**
	 * Keys are exact coin counts, and only the nineteen listed values have a type.
	 */
	private static HashMap<Integer, OperationType> typeByCount = new HashMap<>();

	static {
		typeByCount.put(3, OperationType.CARD_BONUS_COINS_3);
		typeByCount.put(4, OperationType.CARD_BONUS_COINS_4);
		typeByCount.put(5, OperationType.CARD_BONUS_COINS_5);
		typeByCount.put(6, OperationType.CARD_BONUS_COINS_6);
		typeByCount.put(7, OperationType.CARD_BONUS_COINS_7);
		typeByCount.put(8, OperationType.CARD_BONUS_COINS_8);
		typeByCount.put(10, OperationType.CARD_BONUS_COINS_10);
		typeByCount.put(15, OperationType.CARD_BONUS_COINS_15);
		typeByCount.put(20, OperationType.CARD_BONUS_COINS_20);
		typeByCount.put(25, OperationType.CARD_BONUS_COINS_25);
		typeByCount.put(30, OperationType.CARD_BONUS_COINS_30);
		typeByCount.put(35, OperationType.CARD_BONUS_COINS_35);
		typeByCount.put(50, OperationType.CARD_BONUS_COINS_50);
		typeByCount.put(75, OperationType.CARD_BONUS_COINS_75);
		typeByCount.put(85, OperationType.CARD_BONUS_COINS_85);
		typeByCount.put(100, OperationType.CARD_BONUS_COINS_100);
		typeByCount.put(250, OperationType.CARD_BONUS_COINS_250);
		typeByCount.put(500, OperationType.CARD_BONUS_COINS_500);
		typeByCount.put(1000, OperationType.CARD_BONUS_COINS_1000);
	}
	
	/**
	 * Returns null for any count without an entry, such as 9 or 0, and createCardBonus then
	 * returns null, so no coins are added.
	 */
	public static OperationType getTypeByCount(int count)
	{
		return typeByCount.get(Integer.valueOf(count));
	}
}
