/*
 * Holds a single PublishSubject shared by every caller, so subscribers only get targets emitted
 * after they subscribe.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

import io.reactivex.subjects.PublishSubject

class FocusManagerImpl: FocusManager {


    private val subject: PublishSubject<FocusTarget> = PublishSubject.create()

    override fun getFocusTargets(): PublishSubject<FocusTarget> {
        return subject
    }
}
