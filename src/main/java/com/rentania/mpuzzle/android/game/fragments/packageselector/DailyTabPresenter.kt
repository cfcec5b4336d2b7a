/*
 * Contract for a presenter bound to a DailyTabView that shows the daily tab for an optional
 * selection kind.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.DailyTabView

interface DailyTabPresenter : ViewAttachable<DailyTabView> {
    fun showTab(selected: SelectableKind?)
}
