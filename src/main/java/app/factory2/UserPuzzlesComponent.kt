/*
 * Declares one inject entry point that takes a FragmentUserPuzzles.
 */
package app.factory2

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentUserPuzzles

interface UserPuzzlesComponent {

    fun inject(fragment: FragmentUserPuzzles)
}
