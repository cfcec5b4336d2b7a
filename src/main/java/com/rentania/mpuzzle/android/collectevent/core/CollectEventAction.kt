/*
 * A closed set of five singleton actions, so a `when` over them can be exhaustive without an else
 * branch.
 */
package com.rentania.mpuzzle.android.collectevent.core

sealed class CollectEventAction {
    object RefreshAction : CollectEventAction()
    object PurchaseAction : CollectEventAction()
    object CloseAction : CollectEventAction()
    object TapAction : CollectEventAction()
    object DismissAction : CollectEventAction()
}
