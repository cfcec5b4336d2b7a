/*
 * Lets a component be bound to a detail feed fragment, which may be null.
 */
package feedscreen

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment

interface FeedDetailListener {
    fun bind(fragment: DetailFeedFragment?)
}
