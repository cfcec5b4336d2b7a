/*
 * Describes one puzzle piece by its row-major index in a grid, its size, its origin, center and
 * offset vectors, and the indices of its four neighbours. updateNeighbors and computeOffset derive
 * their values from the index and the grid size, so setIndex must come before either of them.
 * clone and copyTo give subclasses a shared way to copy state.
 */
package game.tile;

import com.rentania.mpuzzle.android.game.data.Vector2;

public class Tile implements Cloneable {
    private Vector2 center;
    private Vector2 offset = new Vector2(0.0f, 0.0f);
    private Vector2 origin;
    /**
     * Tri-state flag: null means unset, and updateNeighbors resets it to null.
     */
    private Boolean selected = null;
    private float width = 0.0f;
    private float height = 0.0f;
    /**
     * Every side starts at -1, which marks no neighbour, until updateNeighbors runs.
     */
    private int[] neighbors = {-1, -1, -1, -1};
    private int index = 0;
    private int tileType = 0;
    private int tileState = 0;

    protected Tile() {
        setOrigin(0.0f, 0.0f);
        setCenter(0.0f, 0.0f);
    }

    /**
     * Example for 4 columns, width 100, index 5: x = 1*100 = 100, offsetX = 25, so offset.x =
     * 100/4 + 12.5 = 37.5. The row offset is likewise half a tile height.
     */
    public void computeOffset(int columns, int rows, float puzzleWidth, float puzzleHeight) {
        // This is an integer modulo, so a columns value of 0 throws ArithmeticException here.
        float x = (this.index % columns) * puzzleWidth;
        // index / columns is integer division and gives the row. Example: height 90, 3 rows, 4
        // columns and index 5 give y = 30 and offsetY = 15, so offset.y = 45.
        float y = (puzzleHeight * (this.index / columns)) / rows;
        float offsetX = puzzleWidth / columns;
        float offsetY = puzzleHeight / rows / 2.0f;
        this.offset = new Vector2((x / columns) + (offsetX / 2.0f), y + offsetY);
    }

    @Override
    public Tile clone() {
        Tile tile = new Tile();
        copyTo(tile);
        return tile;
    }

    /**
     * The neighbors array is copied, so updateNeighbors on the clone leaves the source alone. The
     * offset is not copied and stays at zero in the clone.
     */
    protected Tile copyTo(Tile tile) {
        tile.origin = this.origin.clone();
        tile.center = this.center.clone();
        tile.selected = this.selected;
        tile.height = this.height;
        tile.width = this.width;
        tile.neighbors = this.neighbors.clone();
        tile.tileState = this.tileState;
        tile.index = this.index;
        tile.tileType = this.tileType;
        return tile;
    }

    public Vector2 getCenter() {
        return this.center;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    /**
     * Returns the stored center itself, the same object that getCenter gives, not a new vector.
     */
    public Vector2 getCenterCopy() {
        return this.center;
    }

    public float getScaledHeight() {
        return this.height;
    }

    public int getIndex() {
        return this.index;
    }

    public Vector2 getOffset() {
        return this.offset;
    }

    public Vector2 getOrigin() {
        return this.origin;
    }

    public float getScaledWidth() {
        return this.width;
    }

    public float getScale() {
        return 1.0f;
    }

    // Neighbour indices: left, right, previous row, next row; -1 at the puzzle's edge.
    public void updateNeighbors(int columns, int rows) {
        this.selected = null;
        int index = this.index;
        // Example: 4 columns, 3 rows and index 5 give lineStart 4, lineEnd 7 and neighbours 4, 6,
        // 1, 9. Index 8 starts the last row, so both its first and its last entry are -1.
        int lineStart = (index / columns) * columns;
        int lineEnd = (lineStart + columns) - 1;
        int lastLine = rows - 1;
        this.neighbors[0] = index != lineStart ? index - 1 : -1;
        this.neighbors[1] = index != lineEnd ? index + 1 : -1;
        this.neighbors[2] = index / columns != 0 ? index - columns : -1;
        this.neighbors[3] = index / columns != lastLine ? index + columns : -1;
    }

    /**
     * Assigns a new vector instead of changing the old one, so references taken earlier keep the
     * old position.
     */
    public void setCenter(float x, float y) {
        this.center = new Vector2(x, y);
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOrigin(float x, float y) {
        this.origin = new Vector2(x, y);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return String.valueOf(this.index);
    }
}
