/*
 * Limits a point to a fixed axis-aligned rectangle by clamping each coordinate separately and
 * returning a new vector.
 */
package ui.drag;

import com.rentania.mpuzzle.android.game.data.Vector2;

import puzzle.util.MathUtils;

public class ClampBounds {

	private float minX;
	private float minY;
	private float maxX;
	private float maxY;

	public ClampBounds(float minX, float minY, float maxX, float maxY) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public Vector2 clamp(Vector2 v) {

		float x = MathUtils.clamp(minX, v.getX(), maxX);
		float y = MathUtils.clamp(minY, v.getY(), maxY);

		return new Vector2(x, y);
	}
}
