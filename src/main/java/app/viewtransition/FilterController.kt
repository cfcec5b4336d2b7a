package app.viewtransition

/**
 * Runs the image filters of the edit screen; EditView asks it to filter again after a rotate or
 * flip, with the filter that is selected now.
 */
interface FilterController {
    /**
     * Position of the selected filter; 0 is the unfiltered image.
     */
    fun getCurrentFilterIndex(): Int

    /**
     * Applies the filter at this position to the current image.
     */
    fun modify(position: Int)
}
