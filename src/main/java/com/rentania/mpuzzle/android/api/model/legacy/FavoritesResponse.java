package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.ArrayList;

import qk.c;

/**
 * Holds the list read from the "favorites" key.
 */
public class FavoritesResponse {
	@c("favorites")
	public ArrayList<models.ApiResponse> favorites;
}
