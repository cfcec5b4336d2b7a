/*
 * Contract for a filter condition that renders itself as SQL.
 */
package com.rentania.mpuzzle.database

internal interface Condition {
    fun toSql(): String
}
