/*
 * Contract for deleting skin files, reported as an RxJava Completable.
 */
package skin

import io.reactivex.Completable

interface SkinFilesCleaner {
    fun cleanSkinFiles(): Completable
}
