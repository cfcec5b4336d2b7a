/*
 * A persistence contract for a GameState: load returns one, and save stores one.
 */
package game.puzzle.generator;

import app.save.GameState;

public interface PuzzleStorage {
    GameState load();
    void save(GameState data);
}
