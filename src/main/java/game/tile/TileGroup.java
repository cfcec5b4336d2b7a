/*
 * Keeps the grid dimensions and a list of scaled tiles. updateTiles recomputes each tile's
 * neighbours for that grid and clears its selection. Tiles added after updateTiles keep stale
 * neighbours until it runs again.
 */
package game.tile;

import java.util.ArrayList;
import java.util.List;

public class TileGroup {
    private int columns;
    private int rows;
    private List<ScaledTile> tiles = new ArrayList();

    public TileGroup(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public void addTiles(List<ScaledTile> tiles) {
        this.tiles.addAll(tiles);
    }

    public int getRows() {
        return this.rows;
    }

    public int getColumns() {
        return this.columns;
    }

    public void updateTiles() {
        for (ScaledTile tile : this.tiles) {
            tile.updateNeighbors(this.columns, this.rows);
        }
    }
}
