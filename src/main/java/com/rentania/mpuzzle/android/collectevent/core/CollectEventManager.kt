/*
 * Runs a collect event through six EventStatus values with a Tinder StateMachine, whose starting
 * status is restored from CollectEventStorage. Each public session method fires one
 * CollectEventState event. For the current status, the table in createStateMachine maps that event
 * to a next status and a CollectEventAction side effect. The transition hook saves the new status
 * label for side effects other than TapAction, and it forwards some side effects to the single
 * listener. An event with no rule for the current status throws, so the unguarded calls must
 * follow the table's order, starting with resume from IdleStatus.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.tinder.StateMachine
import timber.log.Timber

class CollectEventManager(val settings: CollectEventStorage) : CollectEventSession {

    /**
     * Assigned once in init, it backs every status query below.
     */
    private val stateMachine: StateMachine<EventStatus, CollectEventState, CollectEventAction>
    /**
     * Holds one listener at a time, and addListener overwrites it. Until a listener is registered,
     * the safe calls drop every callback.
     */
    var listener: CollectEventListener? = null
        private set

    init {

        // A stored label is parsed back to a status. If fromString returns null, the !! throws a
        // NullPointerException and construction fails. With nothing stored, the machine starts at
        // IdleStatus.
        val savedState = settings.getEventState()?.let {
            createStateMachine(EventStatus.fromString(it)!!)
        }

        stateMachine = savedState ?: createStateMachine(EventStatus.IdleStatus)
    }

    /**
     * True only in FinishedStatus or RestartingStatus.
     */
    override val isRunning: Boolean
        get() = stateMachine.state == EventStatus.FinishedStatus || stateMachine.state == EventStatus.RestartingStatus

    /**
     * Only WaitBeginPopupStatus has a rule for this event, which leads to ActiveStatus with
     * RefreshAction. In any other status the transition hook throws.
     */
    override fun start() {
        stateMachine.transition(CollectEventState.CancelledState)
    }

    override fun stop() {
        // Only the two statuses with a rule are transitioned; in any other status the call does
        // nothing instead of throwing. Both lead to FinishedStatus, with PurchaseAction from
        // ActiveStatus and CloseAction from WaitBeginPopupStatus.
        when (stateMachine.state) {
            EventStatus.ActiveStatus -> stateMachine.transition(CollectEventState.ExpiredState)
            EventStatus.WaitBeginPopupStatus -> stateMachine.transition(CollectEventState.CompletedState)
            else -> {}
        }

    }

    override fun addListener(listener: CollectEventListener) {
        this.listener = listener
    }

    override val isFinished: Boolean
        get() = stateMachine.state == EventStatus.WaitBeginPopupStatus

    override fun finish() {
        // Outside FinishedStatus this does nothing. From FinishedStatus it moves to
        // RestartingStatus with TapAction, so the new status is not saved.
        if (stateMachine.state == EventStatus.FinishedStatus) {
            stateMachine.transition(CollectEventState.ClaimedState)
        }
    }

    override val isPaused: Boolean
        get() = stateMachine.state == EventStatus.IdleStatus

    /**
     * Both events have rules only in StartingStatus. true leads to WaitBeginPopupStatus and false
     * back to IdleStatus, each with DismissAction, so the result is saved.
     */
    override fun setPaused(paused: Boolean) {
        if (paused) {
            stateMachine.transition(CollectEventState.PausedState)
        } else {
            stateMachine.transition(CollectEventState.StartedState)
        }
    }

    override fun resume() {
        // Valid only from IdleStatus, and it enters StartingStatus with TapAction.
        stateMachine.transition(CollectEventState.UnstartedState)
    }

    override fun isActive(): Boolean {
        return stateMachine.state == EventStatus.ActiveStatus
    }

    override fun setEnabled(enabled: Boolean) {
        // Valid only from RestartingStatus. true returns to IdleStatus and false to
        // FinishedStatus, and both results are saved.
        if (enabled) {
            stateMachine.transition(CollectEventState.FailedState)
        } else {
            stateMachine.transition(CollectEventState.PendingState)
        }
    }

    private fun createStateMachine(initialState: EventStatus): StateMachine<EventStatus, CollectEventState, CollectEventAction> {
        return StateMachine.create<EventStatus, CollectEventState, CollectEventAction> {
            initialState(initialState)
            Timber.tag("CollectEvent").d("InitialState= ${initialState.label}")

            state<EventStatus.IdleStatus> {
                on<CollectEventState.UnstartedState> {
                    transitionTo(EventStatus.StartingStatus, CollectEventAction.TapAction)
                }
            }

            state<EventStatus.StartingStatus> {
                on<CollectEventState.StartedState> {
                    transitionTo(EventStatus.IdleStatus, CollectEventAction.DismissAction)
                }

                on<CollectEventState.PausedState> {
                    transitionTo(EventStatus.WaitBeginPopupStatus, CollectEventAction.DismissAction)
                }

                // Fires on each entry to StartingStatus, which only resume from IdleStatus causes.
                onEnter {
                    listener?.onPointsChanged()
                }
            }

            state<EventStatus.WaitBeginPopupStatus> {
                on<CollectEventState.CancelledState> {
                    transitionTo(EventStatus.ActiveStatus, CollectEventAction.RefreshAction)
                }

                on<CollectEventState.CompletedState> {
                    transitionTo(EventStatus.FinishedStatus, CollectEventAction.CloseAction)
                }
            }

            state<EventStatus.ActiveStatus> {
                on<CollectEventState.ExpiredState> {
                    transitionTo(EventStatus.FinishedStatus, CollectEventAction.PurchaseAction)
                }
            }

            state<EventStatus.FinishedStatus> {
                on<CollectEventState.ClaimedState> {
                    transitionTo(EventStatus.RestartingStatus, CollectEventAction.TapAction)
                }
            }

            state<EventStatus.RestartingStatus> {
                on<CollectEventState.FailedState> {
                    transitionTo(EventStatus.IdleStatus, CollectEventAction.DismissAction)
                }

                on<CollectEventState.PendingState> {
                    transitionTo(EventStatus.FinishedStatus, CollectEventAction.DismissAction)
                }

                onEnter {
                    // Fires on each entry to RestartingStatus, which only finish causes.
                    listener?.onReset()
                }
            }

            onTransition {
                when (it) {
                    is StateMachine.Transition.Invalid -> {
                        // Any event without a rule for the current status becomes an exception
                        // raised during transition.
                        throw RuntimeException("Invalid state transition: $it")
                    }
                    is StateMachine.Transition.Valid -> {

                        val fromState = it.fromState
                        val toState = it.toState
                        val action = it.sideEffect

                        Timber.tag("CollectEvent").d("STATE: %s -> %s", fromState.label, toState.label)

                        // The new state is persisted for every side effect except a tap
                        when (action) {
                            // StartingStatus and RestartingStatus are entered only through
                            // TapAction, so neither label is ever written. For example, after
                            // finish the stored label is still FinishedStatus's, and a new manager
                            // reloads FinishedStatus.
                            CollectEventAction.DismissAction,
                            CollectEventAction.RefreshAction,
                            CollectEventAction.PurchaseAction,
                            CollectEventAction.CloseAction -> settings.setEventState(toState.label)
                            CollectEventAction.TapAction -> {
                            }
                            else -> {}
                        }


                        // Runs after the save above, so listeners see storage already updated.
                        // DismissAction and TapAction notify nobody here.
                        when (action) {
                            CollectEventAction.RefreshAction -> listener?.onCheckpoint()
                            CollectEventAction.PurchaseAction -> listener?.onStart()
                            CollectEventAction.CloseAction -> listener?.onFinish()
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
