/*
 * Empty interface used as the view type that the notifier presenter attaches.
 */
package com.rentania.mpuzzle.android.user.notification.notifier

interface NotifierContract
