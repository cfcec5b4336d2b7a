/*
 * Chooses which ApiResponse subclass to build for a server reply by reading its "command" field as
 * a SocialCommand through the Gson context, then hands the whole object and the context to that
 * subclass's constructor. Commands without a case of their own, and a command that resolves to
 * null, get a plain ApiResponse.
 */
package com.rentania.mpuzzle.android.social;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import api.request.SocialCommand;

import response.ApiResponse;
import response.ArgsApiResponse;
import response.ArgsListResponse;
import response.DataResponse;
import response.ObjectResponse;
import response.SocialItemResponse;
import response.SocialObjectResponse;
import response.SocialResponse;
import response.TypedListResponse;

public class CommandReturnsDeserializer implements JsonDeserializer<ApiResponse> {

	@Override
	public ApiResponse deserialize(JsonElement json, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException {
		// Gson's getAsJsonObject throws IllegalStateException when the reply is not a JSON object,
		// so an array or primitive reply stops here.
		JsonObject jsonObject = json.getAsJsonObject();

		SocialCommand commandEnum = deserializationContext.deserialize(jsonObject.get("command"), SocialCommand.class);
		ApiResponse result;

		// A missing or unknown command that deserializes to null falls back to the plain
		// response type.
		if (commandEnum == null) {
			return new ApiResponse(deserializationContext, jsonObject);
		}
		switch (commandEnum) {
			// The seven puzzle listing commands share one response shape.
			case GET_FRIENDS_PUZZLES :
			case GET_WORLD_USER_PUZZLES :
			case GET_MY_ALL_PUZZLES :
			case GET_WORLD_PUZZLES :
			case GET_WORLD_MONTH_PUZZLES :
			case GET_WORLD_WEEK_PUZZLES :
			case GET_WORLD_BEST_PUZZLES :
				result = new SocialResponse(deserializationContext, jsonObject);
				break;
			case CAN_USER_SHARE :
				result = new SocialObjectResponse(deserializationContext, jsonObject);
				break;
			case COMMENT :
				result = new SocialItemResponse(deserializationContext, jsonObject);
				break;
			case GET_COMMENTS :
				result = new ObjectResponse(deserializationContext, jsonObject);
				break;
			case GET_PUZZLES :
				result = new DataResponse(deserializationContext, jsonObject);
				break;
			case FAVORITE_GET :
				result = new ArgsListResponse(deserializationContext, jsonObject);
				break;
			// Adding and removing a favorite both return the same typed list response.
			case FAVORITE_DEL :
			case FAVORITE_ADD :
				result = new TypedListResponse(deserializationContext, jsonObject);
				break;
			case GET_AGREEMENTS:
				result = new ArgsApiResponse(deserializationContext, jsonObject);
				break;
			default:
				result = new ApiResponse(deserializationContext, jsonObject);
				break;
		}
		return result;
	}
}
