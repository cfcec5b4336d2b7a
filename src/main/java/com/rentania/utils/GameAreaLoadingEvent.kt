package com.rentania.utils

import difficulty.Difficulty

/**
 * Every parameter is sent as a string, with enums and booleans going through toString.
 */
class GameAreaLoadingEvent(packageId: String, puzzleId: String,
                           difficultyLevel: Difficulty, rotation: Boolean) : AnalyticsEvent("GameAreaLoading") {
    init {
        addParam("packageId", packageId)
        addParam("puzzleId", puzzleId)
        addParam("difficultyLevel", difficultyLevel.toString())
        addParam("rotation", rotation.toString())
    }
}
