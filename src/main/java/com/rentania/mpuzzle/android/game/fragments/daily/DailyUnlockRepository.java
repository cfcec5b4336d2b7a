package com.rentania.mpuzzle.android.game.fragments.daily;

import data.PuzzleDataUpdate;

import ym.w_2;

/**
 * Coin-based unlocking of extra images.
 */
public interface DailyUnlockRepository {

    boolean hasEnoughCoins();

    /**
     * Emits the update saved after coins are spent.
     */
    w_2<PuzzleDataUpdate> buyExtraImage(long packageId, String dir, String image);

    w_2<PuzzleDataUpdate> loadUnlockedPack(long packageId);
}
