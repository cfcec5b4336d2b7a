/*
 * Builds TutorialSettings from screen rectangles, or from the rows of a RecyclerView, to show
 * which areas to highlight and the path a hand animation takes between them. The list variants
 * scan the completely visible rows of a LinearLayoutManager and keep the rows that pass a filter.
 * Each kept row with a bound view becomes a FocusTarget padded by the margin. The kept positions
 * then go to buildAnimationSteps, which chains the row centres into consecutive steps. Targets and
 * steps both come from DisplayUtils.getPositionInContent, so they share one coordinate space.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusTarget
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter
import com.rentania.utils.DisplayUtils
import ui.menu.items.PuzzleMenuItem

class DefaultTutorialSettingsFactory : TutorialSettingsFactory {

    /**
     * Each step starts where the previous one ended, so the first step starts and ends at the
     * first centre and does not move. Example: centres (50,100) and (50,300) give the steps
     * (50,100)->(50,100) and (50,100)->(50,300), each lasting 1000 ms. If the first position has
     * no view holder, the next step starts from (0,0) instead.
     */
    private fun buildAnimationSteps(
        recyclerView: RecyclerView,
        focusablePositions: List<Int>
    ): List<AnimationStep> {
        val animationSteps = mutableListOf<AnimationStep>();
        var startStepX = 0f
        var startStepY = 0f
        for (pos in focusablePositions) {
            // Looks up the view by adapter position; positions without a bound view holder are
            // skipped.
            val element = recyclerView.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            val positionInContent = DisplayUtils.getPositionInContent(element)
            val toX = (positionInContent[0] + element.width / 2).toFloat()
            val toY = (positionInContent[1] + element.height / 2).toFloat()
            // The start point is seeded only for the first listed position, which makes the
            // opening step a zero-length hold.
            if (pos == focusablePositions[0]) {
                startStepX = toX
                startStepY = toY
            }
            animationSteps.add(
                AnimationStep(
                    fromX = startStepX,
                    toX = toX,
                    fromY = startStepY,
                    toY = toY,
                    duration = 1000L
                )
            )
            startStepX = toX
            startStepY = toY
        }

        return animationSteps
    }

    /**
     * The third and fourth FocusTarget arguments are extents, not edges. Example: top 10, left 20,
     * bottom 110, right 220 give 200 and 100. No animation steps are produced.
     */
    override fun createRectSettings(
        top: Float,
        left: Float,
        bottom: Float,
        right: Float
    ): TutorialSettings {
        val focusTarget = FocusTarget(left, top, right - left, bottom - top)
        return TutorialSettings(listOf(focusTarget), emptyList())
    }

    override fun createPuzzleListSettings(
        recyclerView: RecyclerView,
        puzzleAdapter: PuzzlesListAdapter,
        margin: Float
    ): TutorialSettings {
        // The cast throws if the RecyclerView has a different layout manager or none.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Only fully visible rows are considered, so rows clipped at either edge get no target.
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val focusTargets: MutableList<FocusTarget> = mutableListOf()
        val focusablePositions = mutableListOf<Int>()

        for (pos in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (!isFocusablePuzzleAt(pos, puzzleAdapter)) {
                continue
            }
            val element = recyclerView.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            val positionInContent = DisplayUtils.getPositionInContent(element)
            val left = positionInContent[0]
            val top = positionInContent[1]
            // The margin pads every side. Example: a 100x40 row at (10,200) with margin 8 gives a
            // target at (2,192) sized 116x56.
            focusTargets.add(
                FocusTarget(
                    left.toFloat() - margin,
                    top.toFloat() - margin,
                    element.width + 2 * margin,
                    element.height + 2 * margin
                )
            )
            // Only positions that produced a target are recorded, so the hand visits the
            // highlighted rows in list order.
            focusablePositions.add(pos)
        }

        return TutorialSettings(
            focusTargets = focusTargets,
            animationSteps = buildAnimationSteps(recyclerView, focusablePositions)
        )
    }

    /**
     * With an empty step list, TutorialView hides the hand and never starts the movement loop.
     */
    override fun createEmptySettings(): TutorialSettings {
        return TutorialSettings(emptyList(), emptyList())
    }

    /**
     * A row qualifies only when its item is a PuzzleMenuItem whose isShowBadge is false. Other
     * item types and badged puzzles are skipped.
     */
    fun isFocusablePuzzleAt(pos: Int, puzzleAdapter: PuzzlesListAdapter): Boolean {
        val menuItem = puzzleAdapter.getItemAt(pos)
        if (menuItem !is PuzzleMenuItem) {
            return false
        }
        if (menuItem.isShowBadge)
            return false

        return true
    }

    /**
     * Same scan and padding as createPuzzleListSettings, except that rows qualify through
     * isAssetPackageElement.
     */
    override fun createPackagesSettings(
        recyclerView: RecyclerView,
        packagesAdapter: PackagesAdapter,
        margin: Float
    ): TutorialSettings {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val focusTargets: MutableList<FocusTarget> = mutableListOf()
        val focusablePositions = mutableListOf<Int>()

        for (pos in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (!packagesAdapter.isAssetPackageElement(pos)) {
                continue
            }
            val element = recyclerView.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            val positionInContent = DisplayUtils.getPositionInContent(element)
            val left = positionInContent[0]
            val top = positionInContent[1]
            focusTargets.add(
                FocusTarget(
                    left.toFloat() - margin,
                    top.toFloat() - margin,
                    element.width + 2 * margin,
                    element.height + 2 * margin
                )
            )
            focusablePositions.add(pos)
        }

        return TutorialSettings(
            focusTargets = focusTargets,
            animationSteps = buildAnimationSteps(recyclerView, focusablePositions).toMutableList()
        )
    }
}
