@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the coroutine at once in the current thread, with the thread context of [completion] applied.
 * An exception thrown while starting is passed to [completion].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // From here on the continuation returned by probeCoroutineCreated is used, not completion
    // itself.
    val unconfined = probeCoroutineCreated(completion)
    var result: Any? = null
    try {
        val context = completion.context
        // Applies completion's thread context only for the synchronous first part; finally
        // restores it even when the start throws.
        val enclosedCompletion = updateThreadContext(context, null)
        try {
            result = startCoroutineUninterceptedOrReturn(receiver, unconfined)
        } finally {
            restoreThreadContext(context, enclosedCompletion)
        }
    } catch (t: Throwable) {
        // The failure completes the coroutine, and the return skips the success path below.
        unconfined.resumeWith(Result.failure(t))
        return
    }

    // On suspension the coroutine resumes completion itself later; only an immediate result is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED)
        unconfined.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] at once in the current thread and returns its completed state,
 * or [COROUTINE_SUSPENDED] when the coroutine did not complete yet.
 * A failed state is rethrown.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    // Links this coroutine to its parent job before the block runs.
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A throw becomes a failed state, so makeCompletingOnce treats it like any other result.
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller suspends until they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state !is CompletedExceptionally) return state.unboxState()
    // the coroutine completed exceptionally -> rethrow its cause
    val exception = state.cause
    val completion = uCont
    // Stack traces are recovered only when enabled and uCont is a CoroutineStackFrame.
    throw if (RECOVER_STACK_TRACES && completion is CoroutineStackFrame)
        recoverStackTrace(exception, completion) else exception
}

/**
 * Like [startUndispatchedOrReturn], but when this coroutine was cancelled by its own timeout,
 * only an exception thrown by [block] itself is rethrown; otherwise the result of [block] is returned.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    return when {
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        state is CompletedExceptionally -> {
            val cause = state.cause
            // Only this coroutine's own timeout is absorbed; a timeout from another coroutine is
            // rethrown.
            if (cause is TimeoutCancellationException && cause.coroutine === this) {
                val result2 = result
                // An exception from the block still wins over the timeout; otherwise its normal
                // result is returned despite the cancellation.
                if (result2 is CompletedExceptionally)
                    throw recoverStackTrace(result2.cause, uCont)
                else
                    result2
            } else {
                throw recoverStackTrace(cause, uCont)
            }
        }
        else -> state.unboxState()
    }
}
