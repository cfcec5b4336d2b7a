/*
 * RandomboxTimer's ticks are driven by hand: the Rx computation scheduler is replaced by a
 * TestScheduler and io work runs on the calling thread, so advanceTimeBy fires the timer and the
 * main looper is idled to deliver anything it posts. The subscriber records each tick and stops
 * the timer inside its handler, and after two 300-second steps only one tick may be recorded.
 */
package com.rentania.mpuzzle.android;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config2.PackageSource;
import app.puzzle.mapping.PuzzleType;
import app.user.RewardCalculator;
import app.user.RewardValue;
import difficulty.Difficulty;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import vip.VipAccountStorage;

/**
 * The in-game gift timer of a master puzzle, for a player past three solved puzzles, ticks every
 * 300 seconds until it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomboxTimerTest {

    /**
     * The handlers are reset to null after each test so later tests in the same JVM get the real
     * schedulers back, not this TestScheduler.
     */
    @After
    public void realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void stopWhileHandlingATickEndsTheTicks() {
        TestScheduler clock = new TestScheduler();
        // The handler ignores the default scheduler it is given and always returns the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(any -> clock);
        // trampoline runs io work at once on the thread that schedules it.
        RxJavaPlugins.setIoSchedulerHandler(any -> Schedulers.trampoline());
        GamePreferences settings = GamePreferences.getInstance();
        // Three solved puzzles gives the player the count the class comment requires.
        settings.setRateItSolvedPuzzles(3);
        RandomboxTimer timer = new RandomboxTimer(VipAccountStorage.getInstance(), settings,
                new PuzzleLaunchParams("pack", "1", PackageSource.EXTERNAL, PuzzleType.Usual, Difficulty.MASTER,
                        false, "", false, false, false),
                new RandomboxScheduler(new RewardCalculator() {
                    @Override public float getRatio() { return 1f; }
                    @Override public RewardValue createReward(int originalValue) { return null; }
                }));
        List<Boolean> ticks = new ArrayList<>();
        timer.getStateSubject().subscribe(tick -> {
            ticks.add(tick);
            // Stopping from inside the tick handler is the case under test.
            timer.stop();
        });
        timer.start();
        // After the first step the subscriber has stopped the timer, so the second step must add
        // nothing; a size of 1 checks that.
        for (int i = 0; i < 2; i++) {
            clock.advanceTimeBy(300, TimeUnit.SECONDS);
            // Anything the timer posted to the main looper runs before the next step.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ticks.size());
    }
}
