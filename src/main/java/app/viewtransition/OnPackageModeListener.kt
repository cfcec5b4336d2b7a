package app.viewtransition

import com.rentania.mpuzzle.android.widget.ActionMode

/**
 * Told when the shelf switches between normal and delete mode.
 */
fun interface OnPackageModeListener {
    fun onModeChanged(mode: ActionMode)
}
