/*
 * Scales and fades a FrameLayout in or out from a pivot on its top edge, and spins a shine image
 * inside it. show and hide both delegate to animateAlphaAndScale with mirrored ranges over 200 ms,
 * calling an optional callback when the set ends. setPivotX must come before show or hide, since
 * the pivot is applied when the animation starts; until then it is 0, the left edge. Every started
 * animator is added to the inherited animators list.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;

public class LevelInfoShineAnimator extends AnimatorHolder {

    private float pivotX;
    private FrameLayout layout;
    private ImageView shineView;

    public LevelInfoShineAnimator(FrameLayout layout) {
        this.layout = layout;
        this.shineView = layout.findViewById(R.id.level_info_max_level_shine);
    }

    private void animateAlphaAndScale(float fromA, float toA, float fromS, float toS, final Callback callback){
        // Pivot Y of 0 anchors scaling at the top edge, so the layout grows downward from pivotX.
        layout.setPivotX(pivotX);
        layout.setPivotY(0.f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(layout, View.ALPHA, fromA, toA),
                ObjectAnimator.ofFloat(layout, View.SCALE_X, fromS, toS),
                ObjectAnimator.ofFloat(layout, View.SCALE_Y, fromS, toS));
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback may be null, and the end listener then does nothing.
                if (callback != null) {
                    callback.call();
                }
            }
        });
        animatorSet.start();
        animators.add(animatorSet);
    }

    public void show(final Callback callback) {
        // Show takes alpha from 0 to 1 while scale grows from 0.4 to full size; hide runs both
        // ranges in reverse.
        animateAlphaAndScale(0, 1, 0.4f, 1, callback);
    }

    public void hide(final Callback callback){
        animateAlphaAndScale(1, 0, 1, 0.4f, callback);
    }

    public void startShineAnimation() {
        // shineView rotates with the 6000 ms duration passed to AnimationUtils.createRotation.
        ObjectAnimator objectAnimator = AnimationUtils.createRotation(shineView, 6000);
        objectAnimator.start();
        animators.add(objectAnimator);
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }
}
