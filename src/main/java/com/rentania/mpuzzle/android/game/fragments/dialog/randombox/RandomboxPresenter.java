package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;

/**
 * The guess-card popup: choosing the present opens the random box while one is ready; skipping
 * closes the popup and leaves the box ready, so the card comes back at every home visit while it
 * is (PopupControllerImpl.isTutorialPopupDue asks for it then).
 */
public class RandomboxPresenter extends ViewAttacher<GuessCardView> implements GuessCardPresenter {

    private final RandomboxScheduler randomboxScheduler;

    public RandomboxPresenter(RandomboxScheduler randomboxScheduler) {
        this.randomboxScheduler = randomboxScheduler;
    }

    @Override
    public void attachView(GuessCardView view) {
        super.attachView(view);
        GamePreferences.getInstance().setRandomBoxGuessCardShowTime(System.currentTimeMillis());
    }

    @Override
    public void onChoosePresentClick() {
        if (!hasView()) {
            return;
        }
        if (randomboxScheduler.isReady()) {
            view.openRandomBox();
        } else {
            randomboxScheduler.onDialogClosed();
        }
        view.close();
    }

    @Override
    public void onSkipClick() {
        if (!hasView()) {
            return;
        }
        randomboxScheduler.onDialogClosed();
        view.close();
    }
}
