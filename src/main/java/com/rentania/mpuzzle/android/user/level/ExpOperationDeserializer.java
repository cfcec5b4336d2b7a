/*
 * Gson deserializer that turns one JSON object into an ExpOperation. Anything other than an
 * object, or an object with no difficulty, fails with JsonParseException; otherwise the three
 * values go to the constructor in the order difficulty, count, ratio.
 */
package com.rentania.mpuzzle.android.user.level;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.level.ExpOperation;

/**
 * Reads an ExpOperation from its JSON object; a missing count reads as 0 and a missing ratio as 1,
 * the ratio an operation is recorded with.
 */
public class ExpOperationDeserializer implements JsonDeserializer<ExpOperation> {
    @Override
    public ExpOperation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            throw new JsonParseException("ExpOperation must be a JSON object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        if (!object.has("difficulty")) {
            throw new JsonParseException("ExpOperation without difficulty: " + json);
        }
        int difficulty = object.get("difficulty").getAsInt();
        // has is true for a key given as JSON null, so "count": null fails in getAsInt instead of
        // reading as 0; the same holds for ratio.
        int count = object.has("count") ? object.get("count").getAsInt() : 0;
        float ratio = object.has("ratio") ? object.get("ratio").getAsFloat() : 1.0f;
        return new ExpOperation(difficulty, count, ratio);
    }
}
