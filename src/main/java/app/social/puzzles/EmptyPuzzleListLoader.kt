/*
 * PuzzleListLoader2 that never loads, never reports loading and holds no puzzles.
 */
package app.social.puzzles

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

internal class EmptyPuzzleListLoader : PuzzleListLoader2 {
    /**
     * Builds a fresh ArrayList on every read, so anything added through it is lost.
     */
    override val puzzles: MutableList<SoPuzzle>
        get() = ArrayList()

    override fun loadPuzzles(refresh: Boolean, total: Int) {

    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun setCallback(callback: PuzzleListLoader2.PuzzleListCallback) {

    }

    override fun clear() {

    }

    override fun reset() {

    }
}
