/*
 * Builds the correlated subquery both filters share. It refers to puzzle_info, so it works only
 * inside a query over that table.
 */
package app.puzzle.query

internal fun getExtraInfoSubquery(): String {
    return buildExtraInfoSubquery()
}

private fun buildExtraInfoSubquery(): String {
    return "( SELECT 1 FROM puzzle_extra_info" +
            " WHERE puzzle_info.id=puzzle_extra_info.puzzle_id)"
}
