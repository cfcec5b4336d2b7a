/*
 * Actions behind the top bar buttons; the cross bonus action takes the bonus item's current state.
 */
package topbarnavigation

import renralor.BonusItemState

/**
 * Where the top bar buttons lead: cross bonus, notifications, missions and the coins shop.
 */
interface TopBarNavigator {
    fun openRenraLor(bonusItemState: BonusItemState)

    fun openNotifications()

    fun openMissions()

    fun openCoinsShop()
}
