/*
 * Per-tutorial enable flags plus an optional zoom trigger; hasZoomTutorialType is true only when
 * that trigger is non-null.
 */
package difficulty

import app.gamearea.TutorialStartTrigger

data class TutorialSettings (
    val isDragTutorialEnabled: Boolean,
    val isHomeTutorialEnabled: Boolean,
    val isMenuTutorialEnabled: Boolean,
    val isRotationTutorialEnabled: Boolean,
    val zoomTutorialType: TutorialStartTrigger?
) {
    fun hasZoomTutorialType() : Boolean = zoomTutorialType != null
}
