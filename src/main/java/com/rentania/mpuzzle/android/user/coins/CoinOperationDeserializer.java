/*
 * Gson deserializer that rebuilds CoinOperation entries from stored JSON and picks the details
 * class from the "type" value. An entry it cannot read is logged to CrashLogger and replaced by an
 * ERROR operation, so the rest of the list still loads. CoinsManager registers it when it reads
 * the saved operations.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.rentania.utils.CrashLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CoinOperationDeserializer implements JsonDeserializer<CoinOperation>
{
	/**
	 * Logs the raw JSON and returns a placeholder so that one unreadable entry does not abort
	 * loading the rest.
	 */
	private CoinOperation error(String value)
	{
		CrashLogger.logException(new Exception("CoinOperationDeserializer error " + value));
		return new CoinOperation(OperationType.ERROR, new AssembledReward(-1, 1));
	}

	@Override
	public CoinOperation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException 
	{
		JsonObject object = json.getAsJsonObject();
		if (null == object)
			return error(json.toString());
		
		// Gson matches the @SerializedName strings of OperationType and yields null for an unknown
		// string, which then goes to error.
		OperationType type = context.deserialize(object.get("type"), OperationType.class);
		if (null == type)
			return error(json.toString());

		CoinOperationDetails details = null;
		// Types with no case below, such as the big offer types, leave details null, so the
		// operation is worth 0 coins.
		JsonObject jsonDetails = object.getAsJsonObject("details");
		// Each case picks the subclass whose fields match what the factory wrote for that type;
		// for example, "mission_reward" reads coinsCount through CoinsCountReward. A missing
		// "ratio" leaves the field at 0, which is why the ratio is set to 1 after the switch.
		switch (type)
		{
			case ASSEMBLED:
				details = context.deserialize(jsonDetails, AssembledReward.class);
				break;
			case CARD_BONUS_COINS_3:
			case CARD_BONUS_COINS_4:
			case CARD_BONUS_COINS_5:
			case CARD_BONUS_COINS_6:
			case CARD_BONUS_COINS_7:
			case CARD_BONUS_COINS_8:
			case CARD_BONUS_COINS_10:
			case CARD_BONUS_COINS_15:
			case CARD_BONUS_COINS_20:
			case CARD_BONUS_COINS_25:
			case CARD_BONUS_COINS_30:
			case CARD_BONUS_COINS_35:
			case CARD_BONUS_COINS_50:
			case CARD_BONUS_COINS_75:
			case CARD_BONUS_COINS_85:
			case CARD_BONUS_COINS_100:
			case CARD_BONUS_COINS_250:
			case CARD_BONUS_COINS_500:
			case CARD_BONUS_COINS_1000:
				details = context.deserialize(jsonDetails, CardBonusReward.class);
				break;
			case MISSION_REWARD:
			case CROSS_BONUS_REWARD:
			case CHECKPOINT:
				details = context.deserialize(jsonDetails, CoinsCountReward.class);
				break;
			case OFFER_1_COINS:
			case OFFER_2_COINS:
			case OFFER_3_COINS:
				details = context.deserialize(jsonDetails, OfferReward.class);
				break;
			case FIRST_LAUNCH:
				details = context.deserialize(jsonDetails, CoinsBonusRule.class);
				break;
			case ADD_100_LEVEL_COINS:
			case ADD_150_LEVEL_COINS:
				details = context.deserialize(jsonDetails, LevelCoinsReward.class);
				break;
			case VIDEO:
				details = context.deserialize(jsonDetails, VideoReward.class);
				break;
		}

		// details stored without a ratio count at full value
		if (null != details && !jsonDetails.has("ratio"))
			details.setRatio(1);

		// When the JSON has no details object, deserializing null gives null details, so the ratio
		// check is skipped and the operation is worth 0 coins.
		return new CoinOperation(type, details);
	}
}
