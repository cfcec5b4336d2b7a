/*
 * Menu entry showing puzzle completion progress; its title and incomplete flag depend on whether a
 * total is known.
 */
package ui.menu.items

import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class ProgressMenuItem(val progress: Int, val total: Int?) : MenuItem(MenuItemType.PROGRESS) {

    override val title: String
        get() = when {
            // With no total, the title is a plural count of progress alone; with equal values it
            // is the all-completed text; otherwise the format string receives total before
            // progress.
            total == null
                -> ResourceUtils.getInstance().getQuantityString(R.plurals.puzzles_count, progress, progress)
            total == progress
                -> ResourceUtils.getInstance().getString(R.string.ps_item_all_puzzles_completed)
            else
                -> ResourceUtils.getInstance().getFormattedString(R.string.ps_item_puzzles_progress, total, progress)
        }

    val isIncomplete: Boolean
        get() = total != null && total != progress
}
