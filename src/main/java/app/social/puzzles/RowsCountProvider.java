package app.social.puzzles;

/**
 * Supplies a number of rows through its single method, getRowsCount.
 */
public interface RowsCountProvider
{
    int getRowsCount();
}
