/*
 * Carries the count of single-piece groups joined in one merge.
 */
package app.puzzle.board;

public class MergeResult {

	private int count;

    MergeResult(int count) {
		super();
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
