/*
 * A closed set of nine singleton states that carry no data; each one compares by identity, and a
 * `when` over them can be exhaustive without an else branch.
 */
package com.rentania.mpuzzle.android.collectevent.core

sealed class CollectEventState {
    object UnstartedState : CollectEventState()
    object StartedState : CollectEventState()
    object PausedState : CollectEventState()
    object FailedState : CollectEventState()
    object PendingState : CollectEventState()
    object ClaimedState : CollectEventState()
    object CompletedState : CollectEventState()
    object ExpiredState : CollectEventState()
    object CancelledState : CollectEventState()
}
