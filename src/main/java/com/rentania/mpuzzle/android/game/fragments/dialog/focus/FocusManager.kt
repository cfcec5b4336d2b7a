/*
 * Exposes a subject through which focus targets are both published and observed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

import io.reactivex.subjects.Subject

interface FocusManager {

    fun getFocusTargets(): Subject<FocusTarget>
}
