/*
 * Adds a filter that keeps puzzle_info rows lacking any matching puzzle_extra_info row.
 */
package app.puzzle.query

internal class PuzzleNotExistsCondition : PuzzleFilter {
    override fun toSql(): String {
        return " NOT EXISTS " + getExtraInfoSubquery()
    }
}
