/*
 * View contract that can attach a NotifierContract, with no members of its own.
 */
package com.rentania.mpuzzle.android.user.notification.notifier

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface NotifierView : ViewAttachable<NotifierContract>
