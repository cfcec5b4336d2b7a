/*
 * Extends PuzzleListLoader2 with a load call taking a reload flag and a staleness query.
 */
package app.social.puzzles;

/**
 * A puzzle list loader that can also be asked to load from its start and whether its cached list
 * has gone stale.
 */
public interface PuzzleLoader extends PuzzleListLoader2 {

    void load(boolean reload);

    boolean needsReload();
}
