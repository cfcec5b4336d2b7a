/*
 * Plays a chained animation. Visible puzzle tiles are pulled from a list into an overlay and flown
 * to its centre, then a box fades in and a cap drops onto it with a squash. Finally a rotating
 * shine and the product name appear before the callback fires. start re-parents the list's
 * children and posts the first stage. Each later stage is started from an end listener, and every
 * top-level animator is kept in animators so reset can cancel the chain. reset sets stopped, and
 * start then returns at once until resume clears it.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.Callback;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MovePuzzlesInBoxAnimation {
    /**
     * Top-level animators started so far, in start order; reset drains and cancels them.
     */
    private List<Animator> animators = new ArrayList<>();
    private Context context;

    @BindView(R.id.puzzles_move_area)
    FrameLayout mPuzzlesMoveArea;

    @BindView(R.id.cap_container)
    RelativeLayout mCapContainer;

    @BindView(R.id.box_animation)
    RelativeLayout mBoxAnimation;

    @BindView(R.id.cap_image)
    ImageView mCapImage;

    @BindView(R.id.box)
    ImageView mBox;

    @BindView(R.id.animation_product_name)
    TextView mAnimationProductName;

    @BindView(R.id.shine)
    ImageView mShine;

    @BindView(R.id.puzzles_recycle_view)
    RecyclerView mPuzzlesRecycleView;

    @BindView(R.id.collapsing_toolbar)
    @Nullable
    CollapsingToolbarLayout mHeader;

    @BindView(R.id.divider_shadow)
    @Nullable
    View mDividerShadow;
    /**
     * Called when the shine's scale-down ends; the endless rotation keeps going after it.
     */
    private Callback callback;
    /**
     * Resting translationY of the cap, taken from a dimension; the drop ends here and reset
     * restores it.
     */
    private float capTranslationY;
    /**
     * Set by reset and cleared by resume, but read only at the top of start.
     */
    private boolean stopped;

    public MovePuzzlesInBoxAnimation(Context context, View root, Callback callback) {
        ButterKnife.bind(this, root);
        this.context = context;
        this.callback = callback;
        this.capTranslationY = context.getResources().getDimension(R.dimen.product_fragment_cap_translation_y);

    }

    /**
     * After a 600 ms delay the cap drops for 400 ms, then box and cap squash together for 80 ms
     * and spring back for 80 ms. The squash moves both down by the shake offset and scales them to
     * 90% height.
     */
    private void startCapAnimation() {
        mCapContainer.setVisibility(View.VISIBLE);
        // Lifting the cap by its own top plus height puts it fully above its parent, e.g. top 100
        // and height 50 give translation -150, leaving its bottom edge at 0.
        float y = mCapContainer.getTop() + mCapContainer.getHeight();
        mCapContainer.setTranslationY(-y);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mCapContainer, View.TRANSLATION_Y, capTranslationY);
        objectAnimator.setDuration(400);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // This listener sits on the drop, not the set, so the shine and name start together with
        // the squash rather than after it.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPuzzlesMoveArea.setVisibility(View.INVISIBLE);
                startShineAnimation();
                showProductName();
            }

        });

        float offset = context.getResources().getDimension(R.dimen.product_fragment_box_shake_offset);

        AnimatorSet shineDown = new AnimatorSet();
        shineDown.playTogether(
                ObjectAnimator.ofFloat(mBox, View.TRANSLATION_Y, 0, offset),
                ObjectAnimator.ofFloat(mCapContainer, View.TRANSLATION_Y, capTranslationY , capTranslationY + offset),
                ObjectAnimator.ofFloat(mBox, View.SCALE_Y, 1, 0.9f),
                ObjectAnimator.ofFloat(mCapContainer, View.SCALE_Y, 1, 0.9f)
        );
        shineDown.setInterpolator(new LinearInterpolator());
        shineDown.setDuration(80);

        AnimatorSet shineUp = new AnimatorSet();
        shineUp.playTogether(
                ObjectAnimator.ofFloat(mBox, View.TRANSLATION_Y, offset, 0),
                ObjectAnimator.ofFloat(mCapContainer, View.TRANSLATION_Y, capTranslationY + offset , capTranslationY),
                ObjectAnimator.ofFloat(mBox, View.SCALE_Y, 0.9f, 1f),
                ObjectAnimator.ofFloat(mCapContainer, View.SCALE_Y, 0.9f, 1f)
        );
        shineUp.setInterpolator(new LinearInterpolator());
        shineUp.setDuration(80);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(600);

        animatorSet.playSequentially(objectAnimator, shineDown, shineUp);

        animatorSet.start();

        animators.add(animatorSet);
    }

    /**
     * Runs alongside the shine as a 500 ms fade-in.
     */
    private void showProductName() {
        mAnimationProductName.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mAnimationProductName, View.ALPHA, 0, 1);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        animators.add(objectAnimator);
    }

    /**
     * A 200 ms fade-in whose end starts the cap stage.
     */
    private void showBox() {
        mBox.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBox, View.ALPHA, 0, 1);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startCapAnimation();
            }
        });
        objectAnimator.start();
        animators.add(objectAnimator);
    }

    /**
     * Each tile slides from its current translation to the one that centres it in the move area,
     * using integer division. For example, an area of 1000x600 and a tile of 200x100 end at (400,
     * 250). Delays are random from 0 to 999 ms and each slide lasts 500 ms, so the group ends
     * within about 1.5 s.
     */
    private void movePuzzlesIntoBox(final List<View> views) {
        // This local list shadows the field; only the wrapping set below is stored for reset.
        List<Animator> animators = new ArrayList<>();
        for (final View view : views) {
            Random random = new Random();

            final int endX = mPuzzlesMoveArea.getWidth() / 2
                    - view.getWidth() / 2;
            final int endY = mPuzzlesMoveArea.getHeight() / 2 - view.getHeight() / 2;

            AnimatorSet animator = new AnimatorSet();
            ObjectAnimator x = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), endX);
            ObjectAnimator y = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), endY);

            animator.playTogether(x, y);

            animator.setStartDelay(random.nextInt(1000));
            animator.setDuration(500);
            animators.add(animator);
        }

        AnimatorSet hideAnimation = new AnimatorSet();
        hideAnimation.playTogether(animators);
        hideAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (int i = 0; i < views.size() - 1; i++) {
                    views.get(i).setVisibility(View.INVISIBLE);
                }

                showBox();
            }
        });

        hideAnimation.start();
        this.animators.add(hideAnimation);
    }

    /**
     * The shine grows from half to full size in 200 ms, then shrinks to 75% over 2500 ms.
     * Meanwhile it turns from its current rotation to 360 degrees every 6.5 s without end. A set
     * holding an endlessly repeating child never finishes, so the callback hangs on the scale-down
     * instead, 2.7 s after the shine appears.
     */
    private void startShineAnimation() {
        mShine.setVisibility(View.VISIBLE);

        AnimatorSet scaleUpAnimator = new AnimatorSet();
        scaleUpAnimator.playTogether(
                ObjectAnimator.ofFloat(mShine, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(mShine, View.SCALE_Y, 0.5f, 1f));
        scaleUpAnimator.setDuration(200);

        AnimatorSet scaleDownAnimator = new AnimatorSet();
        scaleDownAnimator.playTogether(
                ObjectAnimator.ofFloat(mShine, View.SCALE_X, 1f, 0.75f),
                ObjectAnimator.ofFloat(mShine, View.SCALE_Y, 1f, 0.75f));
        scaleDownAnimator.setDuration(2500);

        scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                MovePuzzlesInBoxAnimation.this.callback.call();
            }
        });

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playSequentially(scaleUpAnimator, scaleDownAnimator);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mShine, View.ROTATION,
                360);
        rotationAnimator.setDuration(6500);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(Animation.INFINITE);

        final AnimatorSet shineAnimator = new AnimatorSet();
        shineAnimator.playTogether(scaleAnimator, rotationAnimator);

        shineAnimator.start();

        animators.add(shineAnimator);
    }

    private void startMovePuzzles(List<View> views) {
        movePuzzlesIntoBox(views);
    }

    /**
     * Listeners are removed before cancelling; a child animator's own end listener may still start
     * the next stage, which is added to the list and so cancelled in turn. Views are put back in
     * their final state.
     */
    public void reset() {
        stopped = true;
        while (!animators.isEmpty()) {
            Animator a = animators.remove(0);
            a.removeAllListeners();
            a.cancel();
        }

        // Box and cap return to full scale at their resting positions, as the finished animation
        // leaves them.
        mBox.setScaleX(1);
        mBox.setScaleY(1);
        mBox.setVisibility(View.VISIBLE);
        mBox.setAlpha(255);
        mBox.setTranslationY(0);


        mCapContainer.setScaleX(1);
        mCapContainer.setScaleY(1);
        mCapContainer.setVisibility(View.VISIBLE);
        mCapContainer.setTranslationY(capTranslationY);

        mAnimationProductName.setVisibility(View.VISIBLE);
        mAnimationProductName.setAlpha(1);

        mShine.setVisibility(View.INVISIBLE);

        // Drops the tiles that start moved in here.
        mPuzzlesMoveArea.removeAllViews();
    }

    public void resume() {
        stopped = false;
    }

    /**
     * Hides the header and the later-stage views, moves the list's visible children into the move
     * area and posts the slide.
     */
    public void start() {
        if (stopped) return;

        if (mHeader != null) {
            mHeader.setVisibility(View.INVISIBLE);
            mDividerShadow.setVisibility(View.INVISIBLE);
        }

        mBoxAnimation.setVisibility(View.VISIBLE);
        mBox.setVisibility(View.INVISIBLE);

        mCapContainer.setVisibility(View.INVISIBLE);
        mAnimationProductName.setVisibility(View.INVISIBLE);

        // Snapshot of the children taken before the adapter and view pool are cleared, so these
        // same View objects can be re-parented.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < mPuzzlesRecycleView.getChildCount(); i++) {
            views.add(mPuzzlesRecycleView.getChildAt(i));
        }

        PuzzlesAdapter puzzlesAdapter = ((PuzzlesAdapter) mPuzzlesRecycleView.getAdapter());

        if (puzzlesAdapter != null) {
            puzzlesAdapter.clear();
        }

        // A view can have only one parent, so the children must leave the list before addView
        // below.
        mPuzzlesRecycleView.removeAllViews();
        mPuzzlesRecycleView.getRecycledViewPool().clear();
        // move the list's child views into the move area, keeping their on-screen position
        for (View view : views) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The new parent is a FrameLayout, so the params are rebuilt with the same width and
            // height and the old margins are dropped.
            view.setLayoutParams(new FrameLayout.LayoutParams(params.width, params.height));
            view.setTranslationX(view.getLeft() + mPuzzlesRecycleView.getLeft());
            view.setTranslationY(view.getTop() + mPuzzlesRecycleView.getTop());

            // Position now comes from translation alone, e.g. a child at left 30 in a list whose
            // left is 20 gets translationX 50.
            view.setTop(0);
            view.setLeft(0);
            mPuzzlesMoveArea.addView(view);
        }

        mPuzzlesRecycleView.setVisibility(View.GONE);

        // Posted so that widths and heights are read after the move area lays out the added tiles.
        mPuzzlesMoveArea.post(() -> startMovePuzzles(views));
    }
}
