/*
 * Declares one inject entry point that takes a FragmentFeedPuzzles.
 */
package app.factory2

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles

interface FeedPuzzlesComponent {

    fun inject(fragment: FragmentFeedPuzzles)
}
