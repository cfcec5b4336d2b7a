package com.rentania.mpuzzle.database

class CategoryIdEqualsCondition(private val categoryId: Int) : Clause {

    /**
     * Renders a WHERE fragment; the Int id is inlined as a number with no quoting.
     */
    override fun toSql(): String = "package_info.category_id = $categoryId"

}
