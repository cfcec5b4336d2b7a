/*
 * Navigation contract the comments presenter uses to send the user to login.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

interface FeedCommentsRouter {
    fun openLogin()
}
