/*
 * Works out how long remains before the next random box, using the last-opened time stored in
 * GamePreferences, and publishes it through a BehaviorSubject. attach sends the current value and,
 * for lifecycle-aware activities, runs a one-second ticker between ON_START and ON_STOP.
 * scheduleNext and onDialogClosed also push a fresh value. onAdWatched records a moment in memory,
 * which the next scheduleNext uses as the new last-opened time.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import java.util.concurrent.TimeUnit;

import app.user.RewardCalculator;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Plans the random box: after a box has been opened (its ad watched) the next one is ready
 * {@link #INTERVAL_MS} later. The box, and the ads that pay for it, are enabled only while the
 * reward ratio is above zero (the anti-addiction penalty can cut rewards to nothing).
 * While attached to a started activity it publishes the time left once a second.
 */
public class RandomboxScheduler {

    static final long INTERVAL_MS = TimeUnit.HOURS.toMillis(4);

    private final RewardCalculator rewardCalculator;
    private final GamePreferences settings = GamePreferences.getInstance();
    /**
     * The subject is created without a default, so subscribers get nothing until attach, a tick,
     * scheduleNext or onDialogClosed publishes a value.
     */
    private final BehaviorSubject<Long> timeLeftSubject = BehaviorSubject.create();
    private io.reactivex.disposables.Disposable ticker;
    /**
     * Held only in memory; 0 means no ad has been watched since the last scheduleNext.
     */
    private long adWatchedAt;

    public RandomboxScheduler(RewardCalculator rewardCalculator) {
        this.rewardCalculator = rewardCalculator;
    }

    /**
     * Ticks while the activity is started and stops when it stops.
     */
    public void attach(Activity activity) {
        timeLeftSubject.onNext(getTimeLeft());
        // Activities that are not a LifecycleOwner get only the single value above and never tick.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    startTicking();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    stopTicking();
                }
            });
        }
    }

    private void startTicking() {
        stopTicking();
        // The first value is emitted at once and then every second. Observable.interval runs on
        // RxJava's computation scheduler, so subscribers receive ticks off the main thread unless
        // they switch threads.
        ticker = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(tick -> timeLeftSubject.onNext(getTimeLeft()));
    }

    private void stopTicking() {
        if (ticker != null && !ticker.isDisposed()) {
            ticker.dispose();
        }
        ticker = null;
    }

    /**
     * Rewards are not cut to zero.
     */
    public boolean isEnabled() {
        return rewardCalculator.getRatio() > 0f;
    }

    public boolean isAvailable() {
        return isEnabled();
    }

    /**
     * A rewarded video may be offered for coins only while rewards are paid.
     */
    public boolean isAdAvailable() {
        return isEnabled();
    }

    /**
     * The waiting time since the last opened box has passed.
     */
    public boolean isReady() {
        return isEnabled() && getTimeLeft() == 0;
    }

    /**
     * Milliseconds until the next box, 0 when it is ready.
     */
    public long getTimeLeft() {
        long last = settings.getRandomBoxLastOpenedTime();
        if (last <= 0) {
            return 0;
        }
        // For example, a box opened one hour ago gives last + 4 h - now = 3 h, so 10800000 ms
        // remain. A box opened five hours ago gives -1 h, which is clamped to 0.
        long left = last + INTERVAL_MS - System.currentTimeMillis();
        // A clock set back past the last open would show more than a full interval.
        return Math.max(0, Math.min(left, INTERVAL_MS));
    }

    /**
     * Milliseconds left, once a second while ticking and on every change.
     */
    public Observable<Long> observeTimeLeft() {
        return timeLeftSubject.distinctUntilChanged();
    }

    /**
     * Seconds left until the next box.
     */
    public Observable<Long> observeTimer() {
        // Milliseconds become whole seconds before the duplicate filter, so 10800000 ms is
        // published as 10800.
        return timeLeftSubject.map(TimeUnit.MILLISECONDS::toSeconds).distinctUntilChanged();
    }

    /**
     * The box was paid with an ad; the next interval counts from this moment.
     */
    public void onAdWatched() {
        adWatchedAt = System.currentTimeMillis();
    }

    /**
     * Starts the waiting time for the next box from the last watched ad, or from now.
     */
    public void scheduleNext() {
        long start = adWatchedAt > 0 ? adWatchedAt : System.currentTimeMillis();
        // Reset so that a later call without a new ad counts from the moment of that call.
        adWatchedAt = 0;
        settings.setRandomBoxLastOpenedTime(start);
        timeLeftSubject.onNext(getTimeLeft());
    }

    public void onDialogClosed() {
        settings.markRandomBoxShown();
        timeLeftSubject.onNext(getTimeLeft());
    }
}
