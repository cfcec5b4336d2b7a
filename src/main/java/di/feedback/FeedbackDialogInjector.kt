/*
 * Declares the one injection point for a FeedbackDialogFragment's dependencies.
 */
package di.feedback

import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackDialogFragment

interface FeedbackDialogInjector {
    fun inject(fragment: FeedbackDialogFragment)
}
