/*
 * Gson maps JSON key l to level and p to exp; the class has no setters.
 */
package app.level;

import com.google.gson.annotations.SerializedName;

public class LevelThreshold {

	public float getExp() {
		return exp;
	}

	public int getLevel() {
		return level;
	}

	@SerializedName("l")
	private int level;

	@SerializedName("p")
	private float exp;
}
