/*
 * Declares one inject entry point that takes a DialogFeedSharePuzzle.
 */
package app.factory2

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzle

interface FeedSharePuzzleComponent {

    fun inject(dialog: DialogFeedSharePuzzle)
}
