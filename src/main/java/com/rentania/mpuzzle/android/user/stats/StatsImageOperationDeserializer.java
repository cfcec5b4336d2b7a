/*
 * Gson deserializer for one picture entry, building UserPictureStats from image_id and the
 * difficulty array. A non-object input gives null, which StatsOperationDeserializer leaves out of
 * its list.
 */
package com.rentania.mpuzzle.android.user.stats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one picture's solved difficulties; a missing "difficulty" array gives an empty list, and
 * null entries in it are skipped.
 */
public class StatsImageOperationDeserializer implements JsonDeserializer<UserStatsSource.UserPictureStats>
{
	@Override
	public UserStatsSource.UserPictureStats deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		if (json == null || !json.isJsonObject())
			return null;
		JsonObject object = json.getAsJsonObject();
		JsonElement imageId = object.get("image_id");
		List<Integer> difficulties = new ArrayList<>();
		JsonElement jsonDifficulties = object.get("difficulty");
		if (jsonDifficulties != null && jsonDifficulties.isJsonArray())
		{
			for (JsonElement difficulty : jsonDifficulties.getAsJsonArray())
			{
				// Other entries still go through getAsInt, so [1, null, 3] gives [1, 3], while a
				// non-numeric string throws.
				if (!difficulty.isJsonNull())
					difficulties.add(difficulty.getAsInt());
			}
		}
		// An absent or JSON-null image_id gives null; a numeric id becomes its text, e.g. 42
		// becomes "42".
		return new UserStatsSource.UserPictureStats(imageId == null || imageId.isJsonNull() ? null : imageId.getAsString(), difficulties);
	}
}
