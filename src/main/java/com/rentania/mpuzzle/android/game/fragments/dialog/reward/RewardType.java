/*
 * Lists reward kinds and sorts them: every constant except STARS counts as a prize, only STARS
 * answers isStars, and isCoins narrows the prizes further.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public enum RewardType {
    FEW_COINS,
    COINS_COLUMN,
    COINS_BAG,
    TWO_BAGS,
    SUNDUK,
    TWO_SUNDUKS,
    MAGICCARD,
    STARS;

    public boolean isPrize() {
        switch (this) {
            case FEW_COINS:
            case COINS_COLUMN:
            case COINS_BAG:
            case TWO_BAGS:
            case SUNDUK:
            case TWO_SUNDUKS:
            case MAGICCARD:
                return true;
        }
        // Reached only by STARS, the one constant the switch omits.
        return false;
    }

    public boolean isStars() {
        return this == STARS;
    }

    /**
     * The coin prizes: every prize but the magic card.
     */
    public boolean isCoins() {
        return isPrize() && this != MAGICCARD;
    }
}
