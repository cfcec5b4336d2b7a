/*
 * Negates the incomplete-puzzles condition, padded with spaces so it can be joined into larger
 * SQL.
 */
package com.rentania.mpuzzle.database

internal class NotCondition : Condition {
    override fun toSql(): String {
        return " NOT " + IncompletePuzzlesCondition().toSql() + " "
    }
}
