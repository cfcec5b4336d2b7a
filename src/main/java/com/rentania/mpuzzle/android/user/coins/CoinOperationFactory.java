/*
 * Builds CoinOperation entries for each kind of coin reward by pairing an OperationType with the
 * details class that the deserializer reads back for that type. Most creators take the base amount
 * and the ratio from a RewardValue. CoinsManager calls these methods and records the result.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType;

import app.user.RewardValue;

public class CoinOperationFactory
{
    /**
     * Returns null when the original value has no card bonus type, for example 9; the
     * CardBonusReward is built first and is then dropped.
     */
    public static CoinOperation createCardBonus(RewardType type, RewardValue value)
    {
        CardBonusReward details = new CardBonusReward(type, value.getOriginalValue(), value.getRatio());
        OperationType operationType = CardBonusTypes.getTypeByCount(value.getOriginalValue());
        if (operationType != null)
            return new CoinOperation(operationType, details);

        return null;
    }

    public static CoinOperation createRenraLor(RewardValue value)
    {
        // Recorded as CROSS_BONUS_REWARD, which the deserializer reads back as a CoinsCountReward.
        CoinsCountReward renraLor = new CoinsCountReward(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.CROSS_BONUS_REWARD, renraLor);
    }

    public static CoinOperation createMissionReward(RewardValue value)
    {
        CoinsCountReward details = new CoinsCountReward(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.MISSION_REWARD, details);
    }

    public static CoinOperation createLevelReward100(RewardValue value)
    {
        LevelCoinsReward details = new LevelCoinsReward(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.ADD_100_LEVEL_COINS, details);
    }

    public static CoinOperation createLevelReward150(RewardValue value)
    {
        LevelCoinsReward details = new LevelCoinsReward(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.ADD_150_LEVEL_COINS, details);
    }

    /**
     * Unlike the other creators, this one takes the difficulty directly, and the amount comes from
     * AssembledReward.computeCoins.
     */
    public static CoinOperation createAssembled(int difficulty, float ratio)
    {
        AssembledReward details = new AssembledReward(difficulty, ratio);
        return new CoinOperation(OperationType.ASSEMBLED, details);
    }

    public static CoinOperation createCheckpoint(RewardValue value)
    {
        CoinsCountReward details = new CoinsCountReward(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.CHECKPOINT, details);
    }

    public static CoinOperation createFirstLaunch()
    {
        CoinsBonusRule details = new CoinsBonusRule();
        return new CoinOperation(OperationType.FIRST_LAUNCH, details);
    }

    /**
     * The base amount is fixed by VideoReward, so only the ratio varies.
     */
    public static CoinOperation createVideo(float ratio)
    {
        VideoReward details = new VideoReward(ratio);
        return new CoinOperation(OperationType.VIDEO, details);
    }
}
