/*
 * Puzzle filters that render themselves as raw SQL predicate text.
 */
package app.puzzle.query

/**
 * SQL predicate on puzzle_info rows, appended to puzzle and package counts after " AND ".
 */
interface PuzzleFilter {
    fun toSql(): String
}
