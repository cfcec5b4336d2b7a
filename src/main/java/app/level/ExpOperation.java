package app.level;

import com.google.gson.annotations.SerializedName;

/*
 * Operation type (difficulty),
 * how many times used,
 * and user experience changes on that operation
 */
public class ExpOperation {

	/**
	 * Persisted as JSON under these names, so renaming a field breaks state saved earlier under
	 * the old names.
	 */
	@SerializedName("difficulty")
	private int difficulty;

	@SerializedName("count")
	private int count;

	@SerializedName("ratio")
	private float ratio;

	public ExpOperation(int difficulty, int count, float ratio) {
		this.difficulty = difficulty;
		this.count = count;
		this.ratio = ratio;
	}

	public int getCount() {
		return count;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public float getRatio() {
		return ratio;
	}
}
