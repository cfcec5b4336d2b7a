/*
 * Gson-mapped page of puzzles together with the full count reported by the server.
 */
package com.rentania.mpuzzle.android.social.objects;

import java.util.List;

public class SoPuzzleList {

	/**
	 * The list is read from whichever of these three keys appears; writing uses "puzzless".
	 */
	@com.google.gson.annotations.SerializedName(value = "puzzless", alternate = { "my_puzzles", "world_line_puzzles" })
	private List<SoPuzzle> puzzles;
	@com.google.gson.annotations.SerializedName("full_length")
	private Integer fullLength;

	public List<SoPuzzle> getPuzzles() {
		return puzzles;
	}
}
