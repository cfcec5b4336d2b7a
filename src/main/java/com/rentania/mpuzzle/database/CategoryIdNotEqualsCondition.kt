package com.rentania.mpuzzle.database

class CategoryIdNotEqualsCondition(private val categoryId: Int) : Clause {

    /**
     * Renders a WHERE fragment; the id is an Int, so it is inlined as a number with no quoting.
     */
    override fun toSql(): String = "package_info.category_id != $categoryId"

}
