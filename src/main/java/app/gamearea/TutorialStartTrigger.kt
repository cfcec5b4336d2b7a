package app.gamearea

enum class TutorialStartTrigger {
    /**
     * The tutorial starts either after three pieces or as soon as the game starts.
     */
    AFTER_3_PIECES,
    ON_START
}
