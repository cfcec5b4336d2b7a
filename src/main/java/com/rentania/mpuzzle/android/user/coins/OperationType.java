/*
 * Kinds of coin operation, each with the @SerializedName string that is written to storage and
 * read back by CoinOperationDeserializer. Changing a string makes saved entries of that kind
 * unreadable, because Gson returns null for the unknown value and the entry becomes ERROR.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public enum OperationType
{
	@SerializedName("assembled")
	ASSEMBLED,
	@SerializedName("video_adv")
	VIDEO,
	@SerializedName("odd_level_100")
	ADD_100_LEVEL_COINS,
	@SerializedName("odd_level_150")
	ADD_150_LEVEL_COINS,
	/**
	 * One constant per card bonus count; CardBonusTypes maps a coin count to these, so a new
	 * amount needs both a constant here and an entry there.
	 */
	@SerializedName("card_bonus_coins3")
	CARD_BONUS_COINS_3,
	@SerializedName("card_bonus_coins4")
	CARD_BONUS_COINS_4,
	@SerializedName("card_bonus_coins5")
	CARD_BONUS_COINS_5,
	@SerializedName("card_bonus_coins6")
	CARD_BONUS_COINS_6,
	@SerializedName("card_bonus_coins7")
	CARD_BONUS_COINS_7,
	@SerializedName("card_bonus_coins8")
	CARD_BONUS_COINS_8,
	@SerializedName("card_bonus_coins10")
	CARD_BONUS_COINS_10,
	@SerializedName("card_bonus_coins15")
	CARD_BONUS_COINS_15,
	@SerializedName("card_bonus_coins20")
	CARD_BONUS_COINS_20,
	@SerializedName("card_bonus_coins25")
	CARD_BONUS_COINS_25,
	@SerializedName("card_bonus_coins30")
	CARD_BONUS_COINS_30,
	@SerializedName("card_bonus_coins35")
	CARD_BONUS_COINS_35,
	@SerializedName("card_bonus_coins50")
	CARD_BONUS_COINS_50,
	@SerializedName("card_bonus_coins75")
	CARD_BONUS_COINS_75,
	@SerializedName("card_bonus_coins85")
	CARD_BONUS_COINS_85,
	@SerializedName("card_bonus_coins100")
	CARD_BONUS_COINS_100,
	@SerializedName("card_bonus_coins250")
	CARD_BONUS_COINS_250,
	@SerializedName("card_bonus_coins500")
	CARD_BONUS_COINS_500,
	@SerializedName("card_bonus_coins1000")
	CARD_BONUS_COINS_1000,
	/**
	 * Read back as OfferReward details.
	 */
	@SerializedName("offer1_coins")
	OFFER_1_COINS,
	@SerializedName("offer2_coins")
	OFFER_2_COINS,
	@SerializedName("offer3_coins")
	OFFER_3_COINS,
	@SerializedName("mission_reward")
	MISSION_REWARD,
	@SerializedName("first_launch")
	FIRST_LAUNCH,
	@SerializedName("assembled_checkpoint")
	CHECKPOINT,
	@SerializedName("lanvitec_bonus")
	CROSS_BONUS_REWARD,
	/**
	 * These three have no details case in the deserializer, so loaded entries of these kinds count
	 * as 0 coins.
	 */
	@SerializedName("big_offer_coins")
	BIG_OFFER_COINS,
	@SerializedName("big_offer_discount_coins")
	BIG_OFFER_DISCOUNT_COINS,
	@SerializedName("noads_coins")
	NO_ADS_COINS,
	/**
	 * Assigned by the deserializer to entries it cannot parse.
	 */
	@SerializedName("error")
	ERROR
}
