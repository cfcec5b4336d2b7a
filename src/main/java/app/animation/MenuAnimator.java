/*
 * Runs the menu screen's animations: a slide-in of the container from above the screen, shown at
 * most once a day, a delayed scale-and-fade reveal of one view, and an endlessly repeating pulse
 * on an image. Slide animators are kept in runningAnimators and cancelled by cancelAll. The reveal
 * is added to the inherited animators list. The pulse is held on its own, and only stopPulse ends
 * it. The time of the last slide is stored in GamePreferences.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MenuAnimator extends AnimatorHolder {

  private ViewGroup container;
  private View view;
  private List<Animator> runningAnimators = new ArrayList<>();
  private AnimatorSet pulseAnimator;

  public MenuAnimator(ViewGroup container, View view) {
    this.container = container;
    this.view = view;
  }

  private void cancelAnimations() {
    cancelAnimators(runningAnimators);
    // Resets the offset so that a slide cancelled midway does not leave the container partly off
    // screen.
    container.setTranslationY(0);
  }

  private void slideInFromTop(Activity activity, Runnable runnable) {
    // Earlier slides are cancelled before the container is moved, so they cannot fight over its
    // translation.
    cancelAnimations();

    Display display = activity.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int screenHeight = size.y;
    // Starts exactly one screen height above its resting place. After the 2000 ms delay and 800 ms
    // run, the callback fires about 2.8 s after the call.
    container.setTranslationY(-screenHeight);

    ObjectAnimator showAnimation = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 0f);
    showAnimation.setDuration(800);
    showAnimation.setStartDelay(2000);
    showAnimation.setInterpolator(new AnticipateOvershootInterpolator(1.5f));
    showAnimation.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // On Android, cancelling an animator also triggers onAnimationEnd, so the callback runs
        // even when the slide is cancelled.
        runnable.run();
      }
    });
    showAnimation.start();
    runningAnimators.add(showAnimation);
  }

  @Override
  public void cancelAll() {
    super.cancelAll();
    cancelAnimations();
  }

  // Slides the container in at most once a day; otherwise runs the callback right away.
  public void showIntro(Activity activity, Runnable runnable) {
    GamePreferences prefs = GamePreferences.getInstance();
    long showDailyTabDate = prefs.getShowDailyTabDate();
    long now = System.currentTimeMillis();
    // Uses a strict comparison: a slide at time t allows the next only once more than 86,400,000
    // ms have passed.
    boolean showTab = now - showDailyTabDate > TimeUnit.DAYS.toMillis(1);
    if (showTab) {
      // The time is saved before the slide starts, so a slide that is cancelled still counts for
      // that day.
      prefs.setShowDailyTabDate(now);
      slideInFromTop(activity, runnable);
    } else {
      runnable.run();
    }
  }

  public void fadeInView() {
    // The view is scaled to 0 before it becomes visible, so it does not show at full size during
    // the 1000 ms start delay.
    ViewUtils.setScale(view, 0f);
    view.setVisibility(View.VISIBLE);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(AnimationUtils.createScaleAnimator(view, 0f, 1f, 300), AnimationUtils.createAppearAnimator(view, 300));
    animatorSet.setStartDelay(1000);
    animatorSet.setInterpolator(new OvershootInterpolator(2.3f));
    animatorSet.start();

    animators.add(animatorSet);
  }

  public void pulse(ImageView uploadImageView) {
    // isStarted is also true during a start delay, so a call made during the 2000 ms pause between
    // pulses does not start a second pulse.
    if (pulseAnimator != null && pulseAnimator.isStarted()) {
      return;
    }
    pulseAnimator = new AnimatorSet();
    pulseAnimator.playSequentially(
        AnimationUtils.createScaleAnimator(uploadImageView, 1f, 0.5f, 200),
        AnimationUtils.createScaleAnimator(uploadImageView, 0.5f, 1.2f, 200),
        AnimationUtils.createScaleAnimator(uploadImageView, 1.2f, 0.95f, 200),
        AnimationUtils.createScaleAnimator(uploadImageView, 0.95f, 1.15f, 200),
        AnimationUtils.createScaleAnimator(uploadImageView, 1.15f, 1f, 200));
    // Repeats the pulse with a pause until stopPulse() removes this listener.
    pulseAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Each finished pass restarts itself after a 2000 ms pause, so the pulse never ends on its
        // own.
        animation.setStartDelay(2000);
        animation.start();
      }
    });
    pulseAnimator.start();
  }

  public void stopPulse() {
    if (pulseAnimator != null) {
      // Listeners are removed before cancel, because cancel triggers onAnimationEnd, and the
      // listener would then restart the pulse.
      pulseAnimator.removeAllListeners();
      pulseAnimator.cancel();
      pulseAnimator = null;
    }
  }
}
