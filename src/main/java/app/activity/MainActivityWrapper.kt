/*
 * Turns any ErrorEvent into a long toast with the common error message, shown on the wrapped
 * activity's UI thread.
 */
package app.activity

import android.widget.Toast
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.cn.R
import errors.ErrorEvent
import events.ShopEventListener

/**
 * Tells the user on the main activity that a shop list request failed, unless the activity is
 * already going away. The shop presenters get the activity only through it.
 */
class MainActivityWrapper(private val activity: MainActivity) : ShopEventListener {

    override fun onEvent(event: ErrorEvent) {
        // The check runs on the calling thread, so no toast is queued for a finishing activity.
        if (activity.isFinishing) {
            return
        }
        // runOnUiThread runs the block at once on the main thread, otherwise posts it there.
        activity.runOnUiThread {
            Toast.makeText(activity, R.string.common_error_message, Toast.LENGTH_LONG).show()
        }
    }
}
