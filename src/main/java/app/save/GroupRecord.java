/*
 * Mutable holder for one saved piece group. The five values come from the constructor and have
 * only getters, while count is the one field that can change after creation.
 */
package app.save;

/**
 * A group of joined pieces as saved: position, center, rotation and piece count. The count is 0
 * until setCount is called.
 */
public class GroupRecord {
    /**
     * x and y are stored apart from centerX and centerY; this class does not derive one from the
     * other.
     */
    private int x;
    private int y;
    private int centerX;
    private int centerY;
    private float rotation;
    private int count;

    public GroupRecord(int x, int y, int centerX, int centerY, float rotation) {
        this.x = x;
        this.y = y;
        this.centerX = centerX;
        this.centerY = centerY;
        this.rotation = rotation;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getX() {
        return x;
    }

    public int getCount() {
        return count;
    }

    public float getRotation() {
        return rotation;
    }

    public int getY() {
        return y;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
