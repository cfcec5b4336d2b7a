/*
 * Builds countdown streams of remaining seconds that tick on the io scheduler and deliver on the
 * Android main thread. Above a day, or an hour, only whole-day or whole-hour values pass; below
 * it, every second passes.
 */
package com.rentania.mpuzzle.android.game.fragments;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CountdownObservables {

  private static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
  private static final long ONE_DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);

  /**
   * Emits finTillSeconds first, then counts from finTillSeconds-1 down to 0 once per second. Only
   * values under a day or exact multiples of a day pass the filter; for example, a start of 90000
   * emits 90000, 86400, then every second from 86399.
   */
  public static Observable<Long> countdownDaily(final long finTillSeconds) {
    return
        Observable.intervalRange(1L, finTillSeconds, 1, 1, TimeUnit.SECONDS)
            .map(tick -> remainingSecondsDaily(finTillSeconds, tick))
            .filter(tick -> isDayTick(tick))
            .startWith(finTillSeconds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  private static Long remainingSecondsDaily(long finTillSeconds, Long tick) throws Exception {
    return (finTillSeconds - tick);
  }

  private static boolean isDayTick(Long tick) throws Exception {
    return tick < ONE_DAY_SECONDS || tick % ONE_DAY_SECONDS == 0;
  }

  /**
   * takeWhile passes ticks 0 through finTillSeconds, so the remaining time runs from
   * finTillSeconds down to 0 after an initial finTillSeconds+1. For example, 7300 emits 7301,
   * 7200, 3600, then each second from 3599. A negative input emits only 0.
   */
  public static Observable<Long> countdownHourly(final long finTillSeconds) {
    return
        Observable.interval(1, TimeUnit.SECONDS)
            .takeWhile(tick -> isWithinLimit(finTillSeconds, tick))
            .map(tick -> remainingSecondsHourly(finTillSeconds, tick))
            .filter(tick -> isHourTick(tick))
            .startWith(finTillSeconds >= 0 ? finTillSeconds + 1 : 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  private static boolean isWithinLimit(long finTillSeconds, Long tick) throws Exception {
    return tick <= finTillSeconds;
  }

  private static Long remainingSecondsHourly(long finTillSeconds, Long tick) throws Exception {
    return (finTillSeconds - tick);
  }

  private static boolean isHourTick(Long tick) throws Exception {
    return tick < ONE_HOUR_SECONDS || tick % ONE_HOUR_SECONDS == 0;
  }

}
