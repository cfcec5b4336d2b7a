package com.rentania.mpuzzle.database

class NotSubscribedCondition : SqlCondition {
    override fun toSql(): String {
        // Matches only puzzles whose is_subscribe flag is 0.
        return "puzzle_info.is_subscribe = 0"
    }
}
