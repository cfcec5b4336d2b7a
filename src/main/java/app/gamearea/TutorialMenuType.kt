/*
 * Lists the menu layouts a tutorial can target, with checks for two of them.
 */
package app.gamearea

enum class TutorialMenuType {
    MAIN,
    MAIN_WITH_BANNER,
    MAIN_SECONDARY;

    fun isWithBanner(): Boolean {
        return this == MAIN_WITH_BANNER
    }

    fun isSecondary(): Boolean {
        return this == MAIN_SECONDARY
    }
}
