/*
 * Contract for a loader that fills a mutable puzzle list and reports loaded pages and loading
 * state through a PuzzleListCallback.
 */
package app.social.puzzles

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface PuzzleListLoader2 {

    val puzzles: MutableList<SoPuzzle>
    fun loadPuzzles(refresh: Boolean, total: Int)
    fun isLoading(): Boolean
    /**
     * Default forwards to loadPuzzles with the flag as refresh and -1 as total.
     */
    fun setLoading2(loading: Boolean) { loadPuzzles(loading, -1) }
    fun setCallback(callback: PuzzleListCallback)
    fun clear()
    fun reset()

    interface PuzzleListCallback {
        fun onLoaded(refresh: Boolean, puzzles: List<SoPuzzle>, total: Int)
        fun setLoading(loading: Boolean)
    }
}
