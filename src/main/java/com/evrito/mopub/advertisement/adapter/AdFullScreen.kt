package com.evrito.mopub.advertisement.adapter

import android.app.Activity

/**
 * Class that handles full screen ad
 */
interface AdFullScreen : AdAdapter {

    /**
     * Request ad full screen ad. Also if necessary show method will be invoked
     */
    fun request(activity: Activity, autoShow: Boolean = true)

    /**
     * request show ad full screen ad. Also if necessary triggers request method invoke
     */
    fun show(force: Boolean = false): Boolean

    /**
     * Clears the autoShow flag set by request, so a later load does not show on its own.
     */
    fun resetAutoShow()
}
