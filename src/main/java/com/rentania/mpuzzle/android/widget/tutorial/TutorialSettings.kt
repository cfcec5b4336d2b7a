/*
 * Bundles highlight rectangles, hand steps and the touch-consumption flag that showTutorial
 * applies.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusTarget

class TutorialSettings(
    val focusTargets: List<FocusTarget>,
    val animationSteps: List<AnimationStep>,
    val consumeTouchInFocusArea: Boolean = false
)
