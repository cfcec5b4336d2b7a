/*
 * Gson-mapped activity entry naming the user, the activity type, its time and the puzzle's path,
 * id and preview; every field, time included, is kept as the raw string from the JSON.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoActivity {
	@com.google.gson.annotations.SerializedName("user_id")
	public String userId;
	@com.google.gson.annotations.SerializedName("type")
	public String type;
	@com.google.gson.annotations.SerializedName("time")
	public String time;
	@com.google.gson.annotations.SerializedName("puzzle_path")
	public String puzzlePath;
	@com.google.gson.annotations.SerializedName("puzzle_id")
	public String puzzleId;
	@com.google.gson.annotations.SerializedName("puzzle_preview")
	public String puzzlePreview;

}
