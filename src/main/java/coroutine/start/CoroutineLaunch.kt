@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.resumeCancellableWith

/**
 * Creates the coroutine and starts it through its interceptor.
 * Any exception thrown while starting is passed to [completion].
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    try {
        // Creation and the first dispatch both sit inside try, so a failure in either reaches
        // completion instead of the caller.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

/**
 * Resumes this continuation through its interceptor.
 * Any exception thrown while resuming is passed to [completion].
 */
fun Continuation<Unit>.resumeCancellableSafely(completion: Continuation<*>) {
    try {
        // A throw while resuming is routed to completion rather than escaping to the caller.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
