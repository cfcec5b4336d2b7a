/*
 * Two-float vector whose arithmetic methods return new instances and leave the receiver unchanged;
 * only set, setX and setY mutate it.
 */
package com.rentania.mpuzzle.android.game.data;

public class Vector2 implements Cloneable {
    private transient float x;
    private transient float y;
    
    public Vector2() {
        this(0, 0);
    }
    
    /**
     * Reads only the first two values. Passing fewer than two throws
     * ArrayIndexOutOfBoundsException.
     */
    public Vector2(float... values) {
        this(values[0], values[1]);
    }
    
    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
    //#region getter
    public float getX() {
        return x;
    }
    
    public float getY() {
        return y;
    }
    //#endregion
    
    public Vector2 scale(float value) {
        return new Vector2(x * value, y * value);
    }
    
    public Vector2 round() {
        // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
        return new Vector2(Math.round(x), Math.round(y));
    }
    
    public Vector2 subtract(Vector2 v) {
        return subtractComponents(v.getX(), v.getY());
    }

    /**
     * Subtracts the first two values from x and y. Like the varargs constructor, it needs at least
     * two values.
     */
    public Vector2 subtractComponents(float... values) {
        return new Vector2(x - values[0], y - values[1]);
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
    @Override
    public String toString() {
        return "[" + x + ", " + y + "]";
    }
    
    @Override
    public Vector2 clone() {
        return new Vector2(x, y);
    }
    
    public void setX(float x) {
        this.x = x;
    }

	public void setY(float y) {
		this.y = y;
		
	}
}
