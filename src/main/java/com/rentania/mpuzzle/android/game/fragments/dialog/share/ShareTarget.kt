/*
 * Share destinations reported to analytics, each with a label string.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share

enum class ShareTarget(val value: String) {
    FACEBOOK("Facebook"),
    INSTAGRAM("Instagram"),
    SYSTEM("System");
}
