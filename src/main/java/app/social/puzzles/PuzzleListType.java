package app.social.puzzles;

/**
 * Identifies each puzzle list; BasePuzzleListSource keys its SoPuzzleCache entries by it.
 */
public enum PuzzleListType
{
	LAST_USER_PUZZLES,
	MY_PUZZLES,
	ALL_FRIENDS_PUZZLES,
	WORLD_NEWEST_PUZZLES,
	WORLD_BEST_WEEK_PUZZLES,
	WORLD_BEST_MONTH_PUZZLES,
	WORLD_BEST_PUZZLES,
	BEST_WEEK,

	UNKNOWN,
}
