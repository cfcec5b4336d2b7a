/*
 * Sends the constructor's message to the view on each attach and forwards every emitted focus
 * target to it while attached. The subscription lives in a CompositeDisposable that detach
 * empties.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import io.reactivex.disposables.CompositeDisposable

class FocusPresenterImpl(
        private val message: String,
        private val focusManager: FocusManager
): ViewAttacher<FocusDialogView>(), FocusPresenter {

    private val disposables = CompositeDisposable()

    override fun attachView(view: FocusDialogView) {
        super.attachView(view)

        this.view.setMessage(message)
        // With a PublishSubject, as in FocusManagerImpl, targets emitted while no view is attached
        // are not replayed on attach.
        disposables.add(focusManager.getFocusTargets().subscribe { view.setFocusTarget(it) })
    }

    override fun detachView() {
        super.detachView()
        // Cleared, not disposed, so attaching again after detach still receives targets.
        disposables.clear()
    }
}
