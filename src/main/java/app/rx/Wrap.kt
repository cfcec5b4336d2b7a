/*
 * Extension functions that give RxJava's Single, Maybe and Completable wrap a receiver-style form,
 * so a source can be turned into its stream type inside a call chain.
 */
package app.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Turns any source into the matching RxJava stream type (RxJava's own wrap); a stream that already
 * is of that type comes back as it is.
 */
fun <T> SingleSource<T>.wrap(): Single<T> = Single.wrap(this)

fun <T> MaybeSource<T>.wrap(): Maybe<T> = Maybe.wrap(this)

fun CompletableSource.wrap(): Completable = Completable.wrap(this)
