/*
 * Presenter for the level-up dialog. On attach it seeds the coins counter when the reward is coins
 * and hands the level and reward to the view. A reward tap animates coins from the tapped point
 * with a coin sound at the same spot; onLevelRewardReceived credits coins through CoinsManager and
 * reports the new balance to analytics and ad-revenue tracking. onClaimClicked resets the
 * LevelManager.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import reward.PlayAction;
import analytics.AdRevenueTracker;
import analytics.AnalyticsManager;
import app.level.LevelManager;
import app.level.LevelUpInfo;
import app.user.RewardValue;

import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

public class LevelUpPresenter extends ViewAttacher<LevelUpViewContract> implements LevelUpContract {

    private final LevelManager repository;
    private final CoinsCounter cardHost;
    private LevelUpInfo model;

    public LevelUpPresenter(LevelUpInfo model, CoinsCounter cardHost, LevelManager repository) {
        this.model = model;
        this.repository = repository;
        this.cardHost = cardHost;
    }

    @Override
    public void onClaimClicked() {
        repository.reset();
    }

    @Override
    public void attachView(LevelUpViewContract view) {
        super.attachView(view);
        // Only COINS rewards set base coins, e.g. a count of 150 gives base 150; other reward
        // types leave the counter untouched.
        if (model.getReward().getLevelUpRewardType() == PlayAction.COINS) {
            cardHost.setBaseCoins(model.getReward().getRewardValue().getCount());
        }
        this.view.init(model.getLevel(), model.getReward());
    }

    @Override
    public void onRewardSelected(int startX, int startY) {
        cardHost.animateCoins(startX, startY);
        MusicAndSoundManager.INSTANCE.playCoinFly(startX, startY);
    }

    @Override
    public void onFinish() {
        view.close();
    }

    @Override
    public void onLevelRewardReceived(RewardValue value) {
        // Only original values 100 and 150 credit coins; any other value adds nothing, yet the
        // lines below still log value.getCount() against the unchanged total.
        switch (value.getOriginalValue()) {
            case 100:
                CoinsManager.getInstance().addLevelReward100(value);
                break;
            case 150:
                CoinsManager.getInstance().addLevelReward150(value);
                break;
        }

        // The total is read after crediting, so the logged balance already includes this reward.
        final int total = CoinsManager.getInstance().getTotalCoins();
        AnalyticsManager.getInstance().coinsBalanceChanged("LevelReward", value.getCount(), null, total);
        AdRevenueTracker.INSTANCE.logEarnVirtualCurrency("LevelReward", value.getCount(), total);
    }
}
