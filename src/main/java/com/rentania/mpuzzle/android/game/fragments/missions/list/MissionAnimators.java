/*
 * Builds Android property animators for mission list rows and the super-mission row: progress
 * fills, completion reveals, a time-over flip, slides and a counter bump. Each package-level
 * create method returns an unstarted Animator made by chaining private helpers with
 * AnimatorSet.playSequentially or playTogether; the caller decides when to start it. The instance
 * shares slideDistance and four callbacks among the helpers. Slide helpers fire slideStartCallback
 * when they start, a progress fill fires progressEndCallback when it ends, and the completion
 * sequence fires iconRevealCallback and rewardRevealCallback. Several listeners rebind the view
 * holder or change view visibility mid-animation, so the final state of a view depends on the
 * whole sequence running to its end.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;
import com.rentania.utils.ResourceUtils;

/**
 * Holds no animator state between calls; every create method builds fresh animators, so one
 * instance can serve many rows at once.
 */
class MissionAnimators {

    /**
     * Horizontal travel in pixels, because it feeds View.TRANSLATION_X directly; negative values
     * flip the slide directions.
     */
    private float slideDistance;
    private Callback progressEndCallback;
    private Callback slideStartCallback;
    private Callback iconRevealCallback;
    private Callback rewardRevealCallback;

    /**
     * The callbacks are invoked with no null check, so each must be non-null or the matching
     * animation throws when it starts or ends.
     */
    MissionAnimators(float slideDistance,
                     Callback slideStartCallback,
                     Callback progressEndCallback,
                     Callback iconRevealCallback,
                     Callback rewardRevealCallback) {
        this.slideDistance = slideDistance;
        this.slideStartCallback = slideStartCallback;
        this.progressEndCallback = progressEndCallback;
        this.iconRevealCallback = iconRevealCallback;
        this.rewardRevealCallback = rewardRevealCallback;
    }

    /**
     * Alpha runs 0 to 1 to 0 over 200 ms, a single flash; the view is made VISIBLE only for that
     * time and GONE afterwards, so it takes no layout space at rest.
     */
    private Animator createProgressShineAnimator(@NonNull final MissionsAdapter.SuperMissionViewHolder superMissionViewHolder) {
        Animator fadeIn = ObjectAnimator.ofFloat(superMissionViewHolder.mProgressShine, View.ALPHA, 0.0f, 1.0f, 0.0f);
        fadeIn.setDuration(200);
        fadeIn.setInterpolator(new LinearInterpolator());
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                superMissionViewHolder.mProgressShine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                superMissionViewHolder.mProgressShine.setVisibility(View.GONE);
            }
        });
        return fadeIn;
    }

    /**
     * ArgbEvaluator blends each ARGB channel separately; at fraction 0.5 every channel sits
     * halfway between the two colours. The animator's values are ignored and only its fraction is
     * used.
     */
    private static void applyBackgroundColor(final ArgbEvaluator argbEvaluator,
                                             final int startColor,
                                             final int endColor,
                                             final MissionsAdapter.MissionViewHolder missionsViewHolder,
                                             final ValueAnimator animation) {
        // The cast holds because ArgbEvaluator returns an Integer when given int colours.
        Integer evaluate = (Integer) argbEvaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor);
        missionsViewHolder.mBgColor.setColorFilter(evaluate);
    }

    /**
     * The cast to Float holds only for animators built with ValueAnimator.ofFloat, which
     * createProgressFill uses.
     */
    private static void applyProgressValue(final FloatProgressBar fpbMissionProgress, final ValueAnimator animation) {
        Float progress = (Float) animation.getAnimatedValue();
        fpbMissionProgress.setProgress(progress);
    }

    /**
     * Shrinks the view horizontally to 0 while fading it to alpha 0 over 300 ms; vertical scale is
     * not animated. Both targets start from the view's current values.
     */
    private Animator createFadeScaleOut(final View view) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, View.ALPHA, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleDownX, scaleDownY);
        set.setDuration(300);
        return set;
    }

    /**
     * Moves the view from offset back to its resting X while fading it from 0 to 1 over 350 ms
     * with deceleration. A negative offset makes it enter from the left.
     */
    private Animator createSlideInFromOffset(final View view, final float offset) {
        ObjectAnimator translationLeftToRight = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, offset, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationLeftToRight, fadeIn);
        set.setDuration(350);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                slideStartCallback.call();
            }
        });
        return set;
    }

    /**
     * Collapses the view vertically to 0 over 200 ms, speeding up towards the end; the scale is
     * not reset afterwards.
     */
    private Animator createScaleYOut(final View view) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.0f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        return animator;
    }

    /**
     * Plays three steps in order: collapse (200 ms), expand (200 ms), then a 750 ms hold and a
     * second collapse (200 ms), about 1350 ms in total. The view's content is swapped while it is
     * flat, so the expand shows the time-over face.
     */
    private Animator createTimeOverAnimation(@NonNull final MissionsAdapter.MissionViewHolder missionsViewHolder,
                                             @NonNull final MissionsItemAnimator.MissionHolderInfo missionItem) {
        final View view = missionsViewHolder.itemView;
        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.0f);
        scaleDownAnimator.setInterpolator(new AccelerateInterpolator());
        scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
            // Runs while the row is collapsed to zero height, so switching to the time-over
            // background and hiding the normal content never shows on screen.
            @Override
            public void onAnimationEnd(Animator animation) {
                missionsViewHolder.mBg.setImageResource(R.drawable.missions_time_over_bg);
                missionsViewHolder.mTimeIsOverTextView.setVisibility(View.VISIBLE);
                missionsViewHolder.mBgColor.setVisibility(View.INVISIBLE);
                missionsViewHolder.mIconContainer.setVisibility(View.INVISIBLE);
                missionsViewHolder.mTitle.setVisibility(View.INVISIBLE);
                missionsViewHolder.mProgress.setVisibility(View.INVISIBLE);
                missionsViewHolder.mTimer.setVisibility(View.INVISIBLE);
                // The divider can be absent from some row layouts, hence the null check here and
                // in the restore step below.
                if (missionsViewHolder.mDivider != null) {
                    missionsViewHolder.mDivider.setVisibility(View.INVISIBLE);
                }
                missionsViewHolder.mPlayButtonContainer.setVisibility(View.INVISIBLE);
                missionsViewHolder.mVipRibbons.setVisibility(View.INVISIBLE);
                missionsViewHolder.mDifficultyTxt.setVisibility(View.INVISIBLE);
            }
        });
        scaleDownAnimator.setDuration(200);

        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.0f, 1.0f);
        scaleUpAnimator.setInterpolator(new DecelerateInterpolator());
        scaleUpAnimator.setDuration(200);

        Animator scaleOutAnimator = createScaleYOut(view);
        scaleOutAnimator.setStartDelay(750);


        AnimatorSet completeMissionAnimation = new AnimatorSet();
        completeMissionAnimation.playSequentially(scaleDownAnimator, scaleUpAnimator, scaleOutAnimator);
        completeMissionAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // After the final collapse the row is rebound to the mission and reset to normal
                // scale but alpha 0. A following fade-in, as in createTimeOverSlideAnimator,
                // brings it back.
                missionsViewHolder.bind(missionItem.getMission(), java.util.Collections.emptyList());
                view.setScaleY(1.0f);
                view.setAlpha(0.0f);
                missionsViewHolder.mBg.setImageResource(R.drawable.missions_border);
                missionsViewHolder.mTimeIsOverTextView.setVisibility(View.GONE);
                missionsViewHolder.mBgColor.setVisibility(View.VISIBLE);
                missionsViewHolder.mIconContainer.setVisibility(View.VISIBLE);
                missionsViewHolder.mTitle.setVisibility(View.VISIBLE);
                if (missionsViewHolder.mDivider != null) {
                    missionsViewHolder.mDivider.setVisibility(View.VISIBLE);
                }
            }
        });
        return completeMissionAnimation;
    }

    /**
     * Despite the name, moves the view from slideDistance to the left back to 0 over 350 ms. With
     * slideDistance 300 it starts at -300 and decelerates to rest.
     */
    private Animator createSlideOutLeft(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -slideDistance, 0);
        animator.setDuration(350);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                slideStartCallback.call();
            }
        });
        return animator;
    }

    /**
     * Drives the bar from fromProgress to toProgress linearly over 400 ms, pushing each frame's
     * value through applyProgressValue. progressEndCallback runs in onAnimationEnd, which Android
     * also calls after a cancel.
     */
    private Animator createProgressFill(final FloatProgressBar view, final float fromProgress, final float toProgress) {

        ValueAnimator progressFilAnimator = ValueAnimator.ofFloat(fromProgress, toProgress);
        progressFilAnimator.setDuration(400);
        progressFilAnimator.addUpdateListener(animation -> applyProgressValue(view, animation));
        progressFilAnimator.setInterpolator(new LinearInterpolator());
        progressFilAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                progressEndCallback.call();
            }
        });
        return progressFilAnimator;
    }

    /**
     * Returns the view from the resource ratio to scale 1 over 300 ms; paired with
     * createProgressScaleOut, which goes the other way.
     */
    private Animator createProgressScaleIn(final View view) {
        final Animator progressScaleInAnimator = AnimationUtils.createScaleTransition(view,
                getProgressScaleRatio(view.getContext()),
                1.0f);
        progressScaleInAnimator.setDuration(300);
        return progressScaleInAnimator;
    }

    private Animator createProgressScaleOut(final View view) {
        Animator scaleTransition = AnimationUtils.createScaleTransition(view,
                1.0f,
                getProgressScaleRatio(view.getContext()));
        scaleTransition.setDuration(300);
        return scaleTransition;
    }

    /**
     * The ratio comes from an integer resource widened to float, so only whole-number ratios can
     * be set.
     */
    private float getProgressScaleRatio(Context context) {
        return ResourceUtils.getInstance().getInteger(context, R.integer.missions_item_progress_scale_ration);
    }

    /**
     * Order of the sequence: a shine flash (200 ms), the progress container scales out (300 ms),
     * then the counter bump and the bar fill together, then the container scales back (300 ms).
     * The completed count is captured from toInfo when the animator is built, not when it runs.
     */
    Animator createSuperProgressAnimator(@NonNull final MissionsAdapter.SuperMissionViewHolder superMissionViewHolder,
                                         @NonNull final MissionsItemAnimator.SuperMissionHolderInfo fromInfo,
                                         @NonNull final MissionsItemAnimator.SuperMissionHolderInfo toInfo) {
        float fromProgress = fromInfo.getSuperMission().getProgress();
        float toProgress = toInfo.getSuperMission().getProgress();
        int target = toInfo.getSuperMission().getCompletedCount();
        AnimatorSet completeMissionAnimation;

        Animator counterScaleDownAnimator = AnimationUtils.createScaleDown(superMissionViewHolder.mCompletedCounter);
        // The counter text changes only once the scale-down ends, so the new number appears while
        // the label is shrunk and then grows in.
        counterScaleDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                superMissionViewHolder.mCompletedCounter.setText(String.valueOf(target));
            }
        });
        Animator scaleUpAnimator = AnimationUtils.createScaleUp(superMissionViewHolder.mCompletedCounter);
        scaleUpAnimator.setStartDelay(100);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playSequentially(counterScaleDownAnimator, scaleUpAnimator);
        // setDuration on an AnimatorSet overrides every child's duration. Each counter step takes
        // 150 ms, and with the 100 ms delay the bump lasts about 400 ms, about as long as the
        // fill.
        scaleAnimatorSet.setDuration(150);

        AnimatorSet progressScaleAnimatorSet = new AnimatorSet();
        progressScaleAnimatorSet.playTogether(scaleAnimatorSet, createProgressFill(superMissionViewHolder.mProgress, fromProgress, toProgress));
        // An AnimatorSet interpolator is applied to all of its children, so the counter bump and
        // the fill both run linearly.
        progressScaleAnimatorSet.setInterpolator(new LinearInterpolator());

        completeMissionAnimation = new AnimatorSet();
        completeMissionAnimation.playSequentially(createProgressShineAnimator(superMissionViewHolder),
                createProgressScaleOut(superMissionViewHolder.mProgressContainer),
                progressScaleAnimatorSet,
                createProgressScaleIn(superMissionViewHolder.mProgressContainer));
        return completeMissionAnimation;
    }

    /**
     * Slides the row in from the left (350 ms), then animates alpha to 1 from whatever it
     * currently is (280 ms). A row that is already opaque shows no visible fade.
     */
    Animator createEntryAnimator(RecyclerView.ViewHolder holder) {

        Animator fadeAnimation = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1);
        fadeAnimation.setDuration(280);

        Animator missionItemSlideInAnim = createSlideOutLeft(holder.itemView);

        AnimatorSet entryAnimatorSet = new AnimatorSet();
        entryAnimatorSet.playSequentially(missionItemSlideInAnim, fadeAnimation);

        return entryAnimatorSet;
    }

    /**
     * A single-value ValueAnimator with no listeners; it only fills 300 ms when placed in a
     * playSequentially chain.
     */
    Animator createPauseAnimator() {
        ValueAnimator valueAnim = ValueAnimator.ofFloat(0.0f);
        valueAnim.setDuration(300);
        return valueAnim;
    }

    /**
     * Listeners run in the order they were added, so slideStartCallback from createSlideOutLeft
     * fires before this rebind. Forcing translation to -slideDistance at start keeps the newly
     * bound content off its resting spot before the first frame.
     */
    Animator createSlideOutWithUpdate(@NonNull final MissionsAdapter.MissionViewHolder missionsViewHolder,
                                      @NonNull final MissionsItemAnimator.MissionHolderInfo toInfo) {
        final View view = missionsViewHolder.itemView;
        Animator slideInAnimator = createSlideOutLeft(view);
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                missionsViewHolder.bind(toInfo.getMission(), java.util.Collections.emptyList());
                view.setTranslationX(-slideDistance);
            }
        });
        return slideInAnimator;
    }

    /**
     * Three phases in order: the row's content fades out (350 ms), the completed icon and title
     * grow in (350 ms), then after 250 ms the reward, claim button and background colour are
     * revealed (350 ms), about 1300 ms in total.
     */
    Animator createCompleteMissionAnimator(@NonNull final MissionsAdapter.MissionViewHolder missionsViewHolder,
                                           @NonNull final MissionsItemAnimator.MissionHolderInfo toInfo) {
        AnimatorSet completeMissionAnimation = new AnimatorSet();

        AnimatorSet fadeAnimation = new AnimatorSet();
        fadeAnimation.playTogether(
                ObjectAnimator.ofFloat(missionsViewHolder.mIconContainer, View.ALPHA, 0),
                ObjectAnimator.ofFloat(missionsViewHolder.mTitle, View.ALPHA, 0),
                ObjectAnimator.ofFloat(missionsViewHolder.mTimer, View.ALPHA, 0),
                ObjectAnimator.ofFloat(missionsViewHolder.mProgress, View.ALPHA, 0),
                ObjectAnimator.ofFloat(missionsViewHolder.mPlayButtonContainer, View.ALPHA, 0)
        );
        fadeAnimation.setDuration(350);

        Animator iconContainerAnimation = AnimationUtils.createScaleTransition(missionsViewHolder.mIconContainer, 0.0f, 1.0f);
        iconContainerAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                iconRevealCallback.call();
            }
        });

        // The shared 350 ms duration overrides whatever durations AnimationUtils gave these
        // children.
        AnimatorSet scaleAnimation = new AnimatorSet();
        scaleAnimation.playTogether(
                iconContainerAnimation,
                AnimationUtils.createScaleUp(missionsViewHolder.mTitle)
        );
        scaleAnimation.setDuration(350);
        scaleAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // Rebinding to the completed state happens only once the fade has hidden the old
                // content, so the swap is not seen.
                missionsViewHolder.bindCompleted(toInfo.getMission());

                missionsViewHolder.mTitle.setAlpha(0);
                // Clears the tint so the colour animator below starts from an untinted background
                // and then reapplies a filter every frame.
                missionsViewHolder.mBgColor.setColorFilter(null);

                missionsViewHolder.mIconContainer.setAlpha(1);
                // A pivot at bottom centre makes the icon grow upward from its base instead of
                // from its middle.
                missionsViewHolder.mIconContainer.setPivotX(missionsViewHolder.mIconContainer.getWidth() / 2f);
                missionsViewHolder.mIconContainer.setPivotY(missionsViewHolder.mIconContainer.getHeight());
                missionsViewHolder.mIconContainer.setScaleX(0f);
                missionsViewHolder.mIconContainer.setScaleY(0f);

                missionsViewHolder.mCompleteMedal.setVisibility(View.VISIBLE);
                missionsViewHolder.mRewardIcon.setVisibility(View.INVISIBLE);
                missionsViewHolder.mRewardValue.setVisibility(View.INVISIBLE);
                missionsViewHolder.mClaimButtonContainer.setVisibility(View.INVISIBLE);
            }
        });

        // Only the animated fraction from 0 to 1 is used; the duration comes from the enclosing
        // rewardAnimation.
        ValueAnimator backgroundColorAnimator = new ValueAnimator();
        backgroundColorAnimator.setFloatValues(0, 1);

        // Both colours are resolved when the animator is built, not when it starts.
        final int colorFrom = ResourceUtils.getInstance().getColor(R.color.missions_list_item_mission_in_progress_bg);
        final int colorTo = ResourceUtils.getInstance().getColor(R.color.missions_list_item_mission_complete_bg);
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        backgroundColorAnimator.addUpdateListener(animation -> applyBackgroundColor(argbEvaluator, colorFrom, colorTo, missionsViewHolder, animation));

        Animator rewardScaleDown = AnimationUtils.createScaleDown(missionsViewHolder.mCompleteMedal);

        Animator rewardScaleUp = AnimationUtils.createScaleTransition(missionsViewHolder.mRewardIcon, 0.0f, 1.0f);
        rewardScaleUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rewardRevealCallback.call();
            }
        });

        AnimatorSet rewardAnimation = new AnimatorSet();
        rewardAnimation.playTogether(
                rewardScaleDown,
                rewardScaleUp,
                AnimationUtils.createScaleTransition(missionsViewHolder.mRewardValue, 0.0f, 1.0f),
                AnimationUtils.createScaleTransition(missionsViewHolder.mClaimButtonContainer, 0.5f, 1.0f),
                AnimationUtils.createScaleUp(missionsViewHolder.mClaimButtonContainer),
                backgroundColorAnimator
        );
        rewardAnimation.setDuration(350);
        // The delay counts from the end of the scale phase, since this set is the third step of
        // playSequentially.
        rewardAnimation.setStartDelay(250);
        rewardAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                missionsViewHolder.mRewardIcon.setVisibility(View.VISIBLE);
                missionsViewHolder.mRewardIcon.setPivotX(missionsViewHolder.mRewardIcon.getWidth() / 2f);
                missionsViewHolder.mRewardIcon.setPivotY(missionsViewHolder.mRewardIcon.getHeight());
                missionsViewHolder.mRewardIcon.setScaleX(0f);
                missionsViewHolder.mRewardIcon.setScaleY(0f);

                missionsViewHolder.mRewardValue.setVisibility(View.VISIBLE);
                missionsViewHolder.mRewardValue.setPivotX(missionsViewHolder.mRewardValue.getWidth() / 2f);
                missionsViewHolder.mRewardValue.setPivotY(missionsViewHolder.mRewardValue.getHeight());
                missionsViewHolder.mRewardValue.setScaleX(0f);
                missionsViewHolder.mRewardValue.setScaleY(0f);

                missionsViewHolder.mClaimButtonContainer.setVisibility(View.VISIBLE);
                missionsViewHolder.mClaimButtonContainer.setPivotX(missionsViewHolder.mClaimButtonContainer.getWidth() / 2f);
                missionsViewHolder.mClaimButtonContainer.setPivotY(missionsViewHolder.mClaimButtonContainer.getHeight());
                // The claim button starts transparent; its scale-up in this set fades it in.
                missionsViewHolder.mClaimButtonContainer.setAlpha(0);
            }
        });

        completeMissionAnimation.playSequentially(fadeAnimation, scaleAnimation, rewardAnimation);

        return completeMissionAnimation;

    }

    /**
     * Animates translationY from its current value to 0 over 350 ms; the overshoot interpolator
     * carries it slightly past 0 before it settles, like a bounce into place.
     */
    Animator createOvershootSlideAnimator(final RecyclerView.ViewHolder holder) {
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_Y, 0);
        translationAnim.setDuration(350);
        translationAnim.setInterpolator(new OvershootInterpolator());
        return translationAnim;
    }

    /**
     * Waits 300 ms via createDelay on the reward icon, then after a further 700 ms shrinks and
     * fades the whole row (300 ms), then pauses 300 ms, about 1600 ms in total. Alpha on the icon
     * and row is restored to 1 at the end, but the horizontal scale set by createFadeScaleOut is
     * not reset here.
     */
    Animator createRewardRevealAnimator(@NonNull final MissionsAdapter.MissionViewHolder missionsViewHolder) {
        final View view = missionsViewHolder.itemView;
        Animator fadeAnimation = createFadeScaleOut(view);
        fadeAnimation.setStartDelay(700);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f);
        valueAnimator.setDuration(300);

        AnimatorSet replaceRewardWithItemAnimation = new AnimatorSet();
        replaceRewardWithItemAnimation.playSequentially(AnimationUtils.createDelay(missionsViewHolder.mRewardIcon, 300), fadeAnimation, valueAnimator);
        replaceRewardWithItemAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                missionsViewHolder.mRewardIcon.setAlpha(1.0f);
                view.setAlpha(1.0f);
            }
        });
        return replaceRewardWithItemAnimation;
    }

    /**
     * Scales the bar out (300 ms), fills it from the old to the new progress (400 ms) and scales
     * it back (300 ms), one second in total. Equal progress values still play the scale steps.
     */
    Animator createProgressUpdateAnimator(@NonNull final MissionsAdapter.MissionViewHolder missionsViewHolder,
                                          @NonNull final MissionsItemAnimator.MissionHolderInfo fromInfo,
                                          @NonNull final MissionsItemAnimator.MissionHolderInfo toInfo) {
        float fromProgress = fromInfo.getMission().getProgress();
        float toProgress = toInfo.getMission().getProgress();
        AnimatorSet progressScaleAnimatorSet = new AnimatorSet();
        progressScaleAnimatorSet.playSequentially(
                createProgressScaleOut(missionsViewHolder.mProgress),
                createProgressFill(missionsViewHolder.mProgress, fromProgress, toProgress),
                createProgressScaleIn(missionsViewHolder.mProgress));
        return progressScaleAnimatorSet;
    }

    /**
     * Plays the time-over flip, then slides the row in from half of slideDistance to the left
     * while fading it in from 0. With slideDistance 400 the row starts at -200. The fade-in relies
     * on the flip leaving alpha at 0.
     */
    Animator createTimeOverSlideAnimator(@NonNull final MissionsAdapter.MissionViewHolder missionsViewHolder,
                                         @NonNull final MissionsItemAnimator.MissionHolderInfo toInfo) {
        Animator completeMissionAnimation = createTimeOverAnimation(missionsViewHolder, toInfo);

        Animator slideInAnimator = createSlideInFromOffset(missionsViewHolder.itemView, -(slideDistance / 2f));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(completeMissionAnimation, slideInAnimator);
        return animatorSet;
    }

    /**
     * Moves the view from 0 to slideDistance over 350 ms with the default interpolator and fires
     * no callback.
     */
    Animator createSlideRightAnimator(final View view) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, slideDistance);
        translationY.setDuration(350);
        return translationY;
    }

    /**
     * Starts only after a 3800 ms delay. It dims the row to alpha 0.3 (280 ms), slides it right by
     * slideDistance (350 ms), then jumps it to -slideDistance and slides it back to rest (350 ms).
     * Alpha is not restored to 1 by this set.
     */
    Animator createSuperMissionEntranceAnimator(@NonNull MissionsAdapter.SuperMissionViewHolder superMissionViewHolder,
                                                @NonNull MissionsItemAnimator.SuperMissionHolderInfo postLayoutInfo,
                                                @NonNull MissionsItemAnimator.SuperMissionHolderInfo preLayoutInfo) {
        ObjectAnimator beforeSlideFadeOut = ObjectAnimator.ofFloat(superMissionViewHolder.itemView, View.ALPHA, 0.3f);
        beforeSlideFadeOut.setDuration(280);

        Animator fadeOut = createSlideOutLeft(superMissionViewHolder.itemView);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Rebinding uses the pre-layout super mission, at the moment the row is off to the
                // side and about to slide back in.
                superMissionViewHolder.bind(preLayoutInfo.getSuperMission(), java.util.Collections.emptyList());
            }
        });

        AnimatorSet superMissionEntrance = new AnimatorSet();
        superMissionEntrance.playSequentially(beforeSlideFadeOut, createSlideRightAnimator(superMissionViewHolder.itemView), fadeOut);
        superMissionEntrance.setStartDelay(3800);
        return superMissionEntrance;
    }

}
