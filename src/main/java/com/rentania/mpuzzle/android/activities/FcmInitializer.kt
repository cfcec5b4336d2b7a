/*
 * Lets the main presenter ask its attached view to set up FCM.
 */
package com.rentania.mpuzzle.android.activities

interface FcmInitializer {
    fun initFcmUtils()
}
