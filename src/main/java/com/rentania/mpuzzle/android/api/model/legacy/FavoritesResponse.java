/*
 * Response holding the list read from the JSON "favorites" array.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FavoritesResponse {
	@SerializedName("favorites")
	public ArrayList<models.ApiResponse> favorites;
}
