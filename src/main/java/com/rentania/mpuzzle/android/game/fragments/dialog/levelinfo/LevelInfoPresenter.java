/*
 * Presenter for the level info dialog, built on ViewAttacher, which holds the attached view.
 * attachView reads the current LevelProgress once and pushes the derived levels and fraction to
 * the view. onPointRequested subscribes to a BehaviorSubject of points, so the view positions the
 * dialog at the latest point, including one emitted before subscribing. Subscriptions collect in a
 * CompositeDisposable that detachView clears, so onPointRequested must be called while a view is
 * attached.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import android.graphics.Point;

import device.DeviceUtils;
import io.reactivex.subjects.BehaviorSubject;
import app.level.LevelManager;
import io.reactivex.disposables.CompositeDisposable;

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.user.level.LevelProgress;

public class LevelInfoPresenter extends ViewAttacher<LevelInfoView> implements LevelInfoContract {

    private LevelInfoNavigator navigator;
    private LevelManager gameProgress;
    private BehaviorSubject<Point> pointSubject;
    private CompositeDisposable disposables = new CompositeDisposable();

    public LevelInfoPresenter(LevelInfoNavigator navigator, LevelManager gameProgress,
                              BehaviorSubject<Point> pointSubject) {
        this.navigator = navigator;
        this.gameProgress = gameProgress;
        this.pointSubject = pointSubject;
    }

    @Override
    public void onCloseClicked() {
        // The shop opens first only where DeviceUtils reports it available; the view exits either
        // way.
        if (DeviceUtils.isShopAvailable()) {
            navigator.openShop();
        }

        view.exit();
    }

    @Override
    public void attachView(LevelInfoView viewContract) {
        super.attachView(viewContract);
        LevelProgress progress = gameProgress.getLevelProgress();
        // Previous and next levels come from passing the progress's current and total values
        // through getLevelByStars.
        view.initLevelInfoData(gameProgress.getLevelByStars(progress.getCurrent()),
                gameProgress.getLevelByStars(progress.getTotal()),
                progress.getFraction(),
                gameProgress.getLevel() >= gameProgress.getCoins());
    }

    @Override
    public void onPointRequested() {
        // Each call adds another subscription, so calling twice makes showDialogAt run twice per
        // point until detach.
        disposables.add(pointSubject
                .subscribe(this::showDialogAt));
    }

    private void showDialogAt(Point point) throws Exception {
        view.initLevelInfoDialog(point);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing after the view is detached stops later points from reaching the view.
        disposables.clear();
    }
}
