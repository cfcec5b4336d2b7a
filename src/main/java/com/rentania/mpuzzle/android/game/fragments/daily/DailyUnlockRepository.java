/*
 * Contract for unlocking a daily extra image with coins, returning the puzzle data update written
 * for it.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import puzzles.PuzzleDataUpdate;

import io.reactivex.Single;

public interface DailyUnlockRepository {

    boolean hasEnoughCoins();

    Single<PuzzleDataUpdate> buyExtraImage(long packageId, String dir, String image);

    Single<PuzzleDataUpdate> loadUnlockedPack(long packageId);
}
