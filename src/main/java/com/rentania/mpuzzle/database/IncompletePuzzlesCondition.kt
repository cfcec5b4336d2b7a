package com.rentania.mpuzzle.database

import difficulty.DiffKeys

class IncompletePuzzlesCondition : Condition {
    override fun toSql(): String {
        val sb = StringBuilder()
        sb.append(" EXISTS ( SELECT 1 FROM puzzle_completeness WHERE ")
        for (level in DiffKeys.allKeys()) {
            sb.append("puzzle_completeness.")
            // Every difficulty column must be 0 for the row to match, so a puzzle counts as
            // incomplete only when no level is done.
            sb.append(PuzzleCompletenessDao.getCompletenessColumnByKey(level))
            sb.append(" = 0 AND ")
        }
        // The trailing AND from the loop is closed by this correlation to the outer puzzle_info
        // row.
        sb.append("puzzle_completeness.id_puzzle_info = puzzle_info.id")
        sb.append(") ")
        return sb.toString()
    }
}
