/*
 * A Tile whose scaled size, center, offset and origin are multiplied by its scale factor and
 * rounded to whole units. Scale starts at 1.0, and the raw getWidth and getHeight stay unscaled.
 */
package game.tile;

import com.rentania.mpuzzle.android.game.data.Vector2;

public class ScaledTile extends Tile {
    private float scale = 1.0f;

    @Override
    public Tile clone() {
        // The copy takes its scale from the field initializer, because copyTo copies only Tile
        // fields.
        ScaledTile clone = new ScaledTile();
        copyTo(clone);
        return clone;
    }

    @Override
    public Vector2 getCenterCopy() {
        return super.getCenterCopy().scale(this.scale).round();
    }

    @Override
    public float getScaledHeight() {
        // Rounding applies even at scale 1.0: a height of 37.4 gives 37.
        return (float) Math.round(super.getScaledHeight() * this.scale);
    }

    @Override
    public Vector2 getOffset() {
        return super.getOffset().scale(this.scale).round();
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public Vector2 getOrigin() {
        return super.getOrigin().scale(this.scale).round();
    }

    @Override
    public float getScaledWidth() {
        return (float) Math.round(super.getScaledWidth() * this.scale);
    }
}
