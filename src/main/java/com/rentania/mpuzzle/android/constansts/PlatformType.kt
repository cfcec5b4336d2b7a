/*
 * Pairs each platform constant with its string id; findById returns null when no constant's id
 * matches.
 */
package com.rentania.mpuzzle.android.constansts

enum class PlatformType(val id: String) {
    TAPTAP("taptap"),
    TETN("3839");

    companion object {
        @JvmStatic
        fun findById(id: String): PlatformType? = values().find { it.id == id }
    }
}
