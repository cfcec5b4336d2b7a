/*
 * Reactive contract for finding pending level-up rewards and prefetching the next level's product.
 */
package app.level

import io.reactivex.Completable
import io.reactivex.Maybe

interface LevelUpRepository {

    val nextLevelUpInfo: Maybe<LevelUpInfo?>

    fun downloadNextLevelProduct(): Completable

    fun getLevelUpInfo2(startCount: Int): Maybe<LevelUpInfo?>
}
