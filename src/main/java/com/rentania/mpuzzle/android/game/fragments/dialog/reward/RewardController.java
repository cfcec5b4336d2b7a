/*
 * Credits the game-side rewards for a finished puzzle and credits bonus cards received later. The
 * rewards for a finished puzzle are coins, stars, stats and collect-event progress. The full
 * constructor is needed for startRewarding. The short one leaves rewardDescriptor and
 * collectEventManager null, which suits only onRewardReceived. applyReward runs on a new thread,
 * so the repository lookup and manager updates happen off the caller's thread.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.coins.LevelRules;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.config2.PackageSource;
import app.files.Puzzle;
import app.level.LevelManager;
import app.user.RewardCalculator;
import difficulty.Difficulty;

public class RewardController implements RewardInteractor {

    private long puzzleId;
    private long pieceIndex;
    private Difficulty rewardDescriptor;
    private boolean rewardSlot;
    /**
     * Taken from the singleton when the object is built.
     */
    private CoinsManager coinsManager = CoinsManager.getInstance();
    private LevelManager cardStorage;
    private StatsManager statsManager;
    private PackagesRepository database;
    private CollectEventController collectEventManager;

    private RewardCalculator rewardProvider;

    public RewardController(
            PackagesRepository database,
            CollectEventController eventController,
            long puzzleId,
            long pieceIndex,
            Difficulty rewardDescriptor,
            boolean selfMade,
            LevelManager cardStorage, RewardCalculator rewardProvider) {
        this(database, cardStorage, rewardProvider);
        this.puzzleId = puzzleId;
        this.pieceIndex = pieceIndex;
        this.rewardDescriptor = rewardDescriptor;
        // The selfMade flag is passed as the slot argument to getIndex, getLevelBonus and
        // applyDifficulty.
        rewardSlot = selfMade;
        this.collectEventManager = eventController;
        this.rewardProvider = rewardProvider;
    }

    public RewardController(
            PackagesRepository database,
            LevelManager cardStorage,
            RewardCalculator rewardProvider) {
        this.cardStorage = cardStorage;
        statsManager = StatsManager.getInstance();
        this.database = database;
        this.rewardProvider = rewardProvider;
    }

    /**
     * A negative index skips the coins, stars and stats, but the collect-event difficulty is still
     * applied.
     */
    private void applyReward() {
        final Puzzle piece = database.getPuzzleByPackage(puzzleId, pieceIndex);

        final int index = rewardDescriptor.getIndex(rewardSlot);
        final boolean isAdvancedLevel = LevelRules.isAdvancedLevel(rewardDescriptor);
        if (index >= 0) {
            // Advanced levels get a bonus reward built by rewardProvider. Other levels get coins
            // by index scaled by the provider's ratio.
            if (isAdvancedLevel) {
                coinsManager.addAfterPlayReward(rewardProvider.createReward(LevelRules.getLevelBonus(rewardDescriptor, rewardSlot)), true);
            } else {
                coinsManager.addGame(index, rewardProvider.getRatio());
            }

            // Puzzles from the tutorial source never add stars. The puzzle returned for puzzleId
            // and pieceIndex must be non-null here.
            if (piece.getSource().getType() != PackageSource.TUTORIAL) {
                cardStorage.tryAddStars(index, rewardProvider.getRatio());
            }
            statsManager.addAssembledPuzzle(piece, index);
        }

        collectEventManager.applyDifficulty(rewardDescriptor, rewardSlot);
    }

    @Override
    public void onRewardReceived(RewardCard reward) {
        final RewardType type = reward.getType();
        // Prize cards are credited as coins and star cards are passed to cardStorage. Other card
        // types are ignored.
        if (type.isPrize()) {
            coinsManager.addVideoAdsReward(type, reward.getValue());
        } else if (type.isStars()) {
            cardStorage.addListener(reward.getValue());
        }
    }

    @Override
    public void startRewarding() {
        if (rewardDescriptor == null) {
            throw new RuntimeException("wrong class usage");
        }
        // Returns before the rewards are applied. Nothing here lets callers wait for completion.
        new Thread(() -> applyReward()).start();
    }
}
