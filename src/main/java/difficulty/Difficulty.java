/*
 * Defines six puzzle sizes, each with a position and a star count. From these it derives a grid
 * size, a piece count, display text and an index that gives each size separate mobile and
 * non-mobile slots.
 */
package difficulty;

public enum Difficulty {
    /**
     * Each piece count equals width times height, for example BEGINNER 7 x 5 = 35 and GRANDMASTER
     * 30 x 21 = 630.
     */
    BEGINNER       (0, 1),
    ADVANCED       (1, 2),
    PROFESSIONAL   (2, 3),
    MASTER         (3, 4),
    GRANDMASTER    (4, 5),
    DIFF_41x29     (6, 6);

    public static final int DIFF_LEVEL_24 = 10;
    public static final int DIFF_LEVEL_24_ROTATION = 11;

    private final int mPosition;
    private final int mCountStar;

    Difficulty(int position, int startCount) {
        mPosition = position;
        mCountStar = startCount;
    }

    /**
     * Linear scan over values(); a count with no match, such as 0 or 7, yields BEGINNER.
     */
    public static Difficulty findByCountStar(int countStar) {
        for (Difficulty difficulty: Difficulty.values()) {
            if (countStar == difficulty.getCountStar()) {
                return difficulty;
            }
        }
        return BEGINNER;
    }

    public int getCountStar() {
        return mCountStar;
    }

    /**
     * Two slots per position: MASTER gives 6, or 7 when mobile, and DIFF_41x29 at position 6 gives
     * 12 or 13.
     */
    public int getIndex(boolean mobile) {
        int index = getPosition() * 2;
        if (mobile) {
            ++index;
        }
        return index;
    }

	public int getHeight() {
		return getDimensions()[1];
	}

	public String getCountText() {
		// DIFF_41x29 shows the fixed text 1200 instead of its 1189 pieces.
		if (this == DIFF_41x29) {
			return "1200";
		} else {
			return String.valueOf(getPieceCount());
		}
	}

	public int getPieceCount() {
		switch (this) {
			case BEGINNER:
				return 35;
			case ADVANCED:
				return 70;
			case PROFESSIONAL:
				return 140;
			case MASTER:
				return 280;
			case GRANDMASTER:
				return 630;
			case DIFF_41x29:
				return 1189;
			default:
				return 0;
		}
	}

	public int getPosition() {
		return mPosition;
	}

	/**
	 * Returns a new array on every call, width first and then height.
	 */
	public int[] getDimensions() {
		switch (this) {
			case BEGINNER:
				return new int[] {7, 5};
			case ADVANCED:
				return new int[] {10, 7};
			case PROFESSIONAL:
				return new int[] {14, 10};
			case MASTER:
				return new int[] {20, 14};
			case GRANDMASTER:
				return new int[] {30, 21};
			case DIFF_41x29:
				return new int[] {41, 29};
			default:
				return null;
		}
	}

	public int getWidth() {
		return getDimensions()[0];
	}
}
