/*
 * Declares the hook through which a FeedCommentsDialogFragment receives its dependencies.
 */
package app.factory.fragments

import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogFragment

interface FeedCommentsDialogFragmentInjector {
    fun inject(fragment: FeedCommentsDialogFragment)
}
