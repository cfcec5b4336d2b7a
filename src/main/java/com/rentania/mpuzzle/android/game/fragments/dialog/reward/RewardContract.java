package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

/**
 * Contract between the reward dialog view and its presenter: card lifecycle, ad flow and fly-step
 * callbacks.
 */
public interface RewardContract extends ViewAttachable<RewardView> {

    void showAdPopup();

    void closeDialog();

    void setRewardCount(int count);

    void onCardSelected(CardType type);
    void onCardFlipEnd(CardType type);

    /**
     * Called once per flying item with its zero-based index and the total count, used to pace
     * sounds and counters.
     */
    void onCardFlyStep(CardType cardType, int index, int count);

    void onCardStarted(CardType cardType);

    void startShowAnimation();

    void onAdDismissed();

    void onWindowHidden();

    RewardCard getBonusCard();

    @Nullable
    Uri getCardImageUri();

    /**
     * A duration of zero on the POINTS card triggers the event skin sound.
     */
    void onCardSwiped(CardType type, int duration, int delay);

    void onEventFinished();

    void onCoinsFlyCount(int index, int count);

    int getLevelNumber();

    void onAdShown();

    void onCloseRequested();

    /**
     * Returns true when the press was consumed by fast-forwarding pending tasks.
     */
    boolean onBackPressed();

    void onCardFrontShown(CardType cards);
}
