/*
 * Contract for a fragment that renders itself as SQL text.
 */
package com.rentania.mpuzzle.database

internal interface Clause {
    fun toSql(): String
}
