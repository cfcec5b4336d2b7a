package com.rentania.mpuzzle.android.social.objects;

/**
 * One activity entry as received in JSON.
 */
public class SoActivity {
	@qk.c("user_id")
	public String userId;
	@qk.c("type")
	public String type;
	@qk.c("time")
	public String time;
	@qk.c("puzzle_path")
	public String puzzlePath;
	@qk.c("puzzle_id")
	public String puzzleId;
	@qk.c("puzzle_preview")
	public String puzzlePreview;

}
