package com.rentania.mpuzzle.database

/**
 * Raw SQL fragment that is joined into a WHERE clause with AND.
 */
interface SqlCondition {

    /**
     * The returned text is inserted into the query raw, without binding.
     */
    fun toSql() : String

}
