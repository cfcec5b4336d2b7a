/*
 * The types a coming-soon shop entry can carry; ComingSoonProviderImpl picks one from a label.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

enum class ComingSoonType {
    DISNEY,
    MARVEL,
}
