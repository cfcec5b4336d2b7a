/*
 * Adds a filter that keeps puzzle_info rows having a matching puzzle_extra_info row.
 */
package app.puzzle.query

internal class PuzzleExistsCondition : PuzzleFilter {
    override fun toSql(): String {
        return " EXISTS " + getExtraInfoSubquery()
    }
}
