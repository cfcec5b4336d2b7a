/*
 * Menu entry wrapping one puzzle with caller-set display flags and a mutable selection flag; its
 * derived properties re-read the puzzle's progress record and source on each access.
 */
package ui.menu.items

import app.config2.DownloadablePackage
import app.config2.PackageSource
import app.files.Puzzle
import com.rentania.mpuzzle.android.constansts.ItemIdUtils
import com.rentania.utils.TimeUtils
import java.util.concurrent.TimeUnit

class PuzzleMenuItem(
    val puzzle: Puzzle,
    val isShowBadge: Boolean,
    val isShowPrice: Boolean,
    val isUnlocked: Boolean
) : MenuItem(MenuItemType.PUZZLE) {

    var isSelected: Boolean = false

    override val title: String?
        get() = if (puzzle.isUserPuzzle && !puzzle.progressRecord.hasAnyCompleted()) {
            when {
                puzzle.hasExtra() -> {
                    TimeUtils.formatDateFromMillis(
                        TimeUnit.SECONDS.toMillis(puzzle.extra.timestamp.toLong())
                    )
                }
                else -> puzzle.metadata?.let { TimeUtils.formatDateLocalized(it.date) } ?: ""
            }

        } else {
            puzzle.name
        }

    val progressPercent: Int
        get() {
            val level = puzzle.progressRecord.nextLevel
            // No next level gives 0 percent; otherwise progress is looked up for that level's
            // difficulty and alternate flag.
            return if(level == null) {
                0
            } else {
                puzzle.progressRecord.getProgress(
                    level.difficulty,
                    level.isAlternate
                )
            }
        }

    // User-created puzzles are always accessible.
    val isAccessible: Boolean
        get() = isUnlocked || puzzle.source.type == PackageSource.USER

    val isPromoted: Boolean
        get() {
            // Only downloadable packages whose id passes the promo check count as promoted.
            val source = puzzle.source
            return source is DownloadablePackage && ItemIdUtils.isPromoId(source.id)
        }
}
