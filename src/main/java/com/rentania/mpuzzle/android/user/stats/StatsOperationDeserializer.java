/*
 * Gson deserializer for one product entry: product_id is read as a string, and each images element
 * is handed to the context, which uses whatever deserializer the Gson instance has registered for
 * UserPictureStats.
 */
package com.rentania.mpuzzle.android.user.stats;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Reads one stored product's statistics back through the UserStatsSource constructor, so a
 * missing "images" array comes back as an empty list instead of null.
 */
public class StatsOperationDeserializer implements JsonDeserializer<UserStatsSource>
{
	@Override
	public UserStatsSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		// No type check here: a non-object element makes getAsJsonObject throw, unlike the picture
		// deserializer, which returns null.
		JsonObject object = json.getAsJsonObject();
		JsonElement productId = object.get("product_id");
		ArrayList<UserStatsSource.UserPictureStats> images = new ArrayList<>();
		JsonElement jsonImages = object.get("images");
		if (jsonImages != null && jsonImages.isJsonArray())
		{
			JsonArray array = jsonImages.getAsJsonArray();
			for (JsonElement image : array)
			{
				UserStatsSource.UserPictureStats stats = context.deserialize(image, UserStatsSource.UserPictureStats.class);
				// Null results are skipped, so the list holds no null entries.
				if (stats != null)
				{
					images.add(stats);
				}
			}
		}
		// An absent or JSON-null product_id gives null.
		return new UserStatsSource(productId == null || productId.isJsonNull() ? null : productId.getAsString(), images);
	}
}
