/*
 * Navigation actions the share presenter can trigger.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare

interface FeedShareRouter {
    fun openShareAgreement()
    fun showOfflineMessage()
}
