/*
 * Unwraps RxJava's undeliverable and not-implemented wrappers to their cause before passing errors
 * to the filtering consumer.
 */
package app.errors

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

/**
 * Default error consumer specialized for undeliverable exceptions.
 */
class DefaultErrorConsumer: FilteringErrorConsumer() {

    override fun accept(t: Throwable) {
        if (t is UndeliverableException || t is OnErrorNotImplementedException ) {
            // A wrapper without a cause is dropped and reaches no handler.
            if (t.cause != null) {
                super.accept(t.cause!!)
            }
        } else {
            super.accept(t)
        }
    }

}
