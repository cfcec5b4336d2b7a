/*
 * onCreate hands the activity's level-view position subject to a LevelInfoModule and injects the
 * presenter. onViewCreated hides the popup, attaches the view and asks for the badge point.
 * initLevelInfoData then fills in one of two modes, and initLevelInfoDialog places the popup and
 * arrow after layout and plays the show animation. Every way out (close, a tap outside, or exit
 * itself) ends in exit, which plays the hide animation once and then dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.cn.R;

import app.di2.AppComponentHolder;
import app.factory.levelinfo.LevelInfoModule;

/**
 * Small popup under the top bar's level badge: progress to the next level, or the max-level card.
 * It opens at the badge position the activity publishes; tapping its body goes on to the shop,
 * tapping outside closes it.
 */
public class LevelInfoDialogFragment extends BaseDialogFragment implements LevelInfoView {

    /**
     * Read only in initLevelInfoDialog. A missing value counts as 0, which puts the arrow at the
     * badge point itself.
     */
    private static final String ARROW_OFFSET_KEY = "arrow_offset";

    LevelInfoContract presenter;

    FrameLayout mLevelInfoBody;
    FrameLayout mLevelInfoContainer;
    View mStarsFlyTarget;
    FrameLayout mLevelInfoLayout;
    ConstraintLayout mLevelInfoProgressLayout;
    ProgressBar mLevelInfoProgressBar;
    StrokedTextView mLevelInfoStarsCount;
    ImageView mLevelInfoRing;
    ImageView mLevelInfoRingWithCard;
    ConstraintLayout mLevelInfoMaxLevelLayout;
    ImageView mLevelInfoArrow;

    private LevelInfoShineAnimator mShineAnimator;
    /**
     * Set on the first exit and never cleared, so further close calls or outside taps during the
     * hide animation do nothing.
     */
    private boolean mExiting;

    /**
     * The offset (px) moves the arrow sideways from the badge centre.
     */
    public static Bundle createBundle(int arrowOffset) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARROW_OFFSET_KEY, arrowOffset);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new LevelInfoModule(mActivity.getLevelViewPositionSubject()))
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_level_info;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container spans the window to take the taps around the popup, which is a card of its own.
        mContainerView.setBackground(null);
        // Created before the presenter is attached and asked for the point, because the code
        // posted by initLevelInfoDialog uses it.
        mShineAnimator = new LevelInfoShineAnimator(mLevelInfoLayout);
        // Hidden until the badge position is known.
        mLevelInfoLayout.setAlpha(0f);
        presenter.attachView(this);
        presenter.onPointRequested();
    }

    @Override
    public void onDestroyView() {
        // Animations are cancelled before the presenter is detached, so none keeps running on
        // views that are being destroyed.
        if (mShineAnimator != null) {
            mShineAnimator.cancelAll();
        }
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initLevelInfoData(int prevLevel, int nextLevel, float progress, boolean isMax) {
        // The two modes exclude each other: each branch shows one layout-and-ring pair and hides
        // the other.
        if (isMax) {
            mLevelInfoProgressLayout.setVisibility(View.GONE);
            mLevelInfoRingWithCard.setVisibility(View.GONE);
            mLevelInfoMaxLevelLayout.setVisibility(View.VISIBLE);
            mLevelInfoRing.setVisibility(View.VISIBLE);
            // At max level only prevLevel is shown; nextLevel is not used in this branch.
            mLevelInfoStarsCount.setText(String.valueOf(prevLevel));
        } else {
            mLevelInfoMaxLevelLayout.setVisibility(View.GONE);
            mLevelInfoRing.setVisibility(View.GONE);
            mLevelInfoProgressLayout.setVisibility(View.VISIBLE);
            mLevelInfoRingWithCard.setVisibility(View.VISIBLE);
            mLevelInfoProgressBar.setMax(100);
            // progress is clamped to the range 0 to 1 and turned into a percentage: 0.374 gives
            // 37, -0.2 gives 0 and 1.5 gives 100.
            mLevelInfoProgressBar.setProgress(Math.round(Math.max(0f, Math.min(1f, progress)) * 100));
            // The presenter gives the stars gained in this level and the stars it spans.
            mLevelInfoStarsCount.setText(prevLevel + "/" + nextLevel);
        }
    }

    /**
     * Puts the arrow under the badge at point (window coordinates) and grows the popup from there.
     */
    @Override
    public void initLevelInfoDialog(Point point) {
        int arrowOffset = getArguments() != null ? getArguments().getInt(ARROW_OFFSET_KEY) : 0;
        // Posted so it runs after layout, when widths and window positions have been measured;
        // before layout, getWidth returns 0.
        mLevelInfoContainer.post(() -> {
            // The view may be gone by the time the posted code runs.
            if (!isViewExist()) {
                return;
            }
            int[] containerLocation = new int[2];
            mLevelInfoContainer.getLocationInWindow(containerLocation);
            // Converts window coordinates to container coordinates: a badge x of 500, an offset of
            // 20 and a container at 40 give an arrowX of 480.
            float arrowX = point.x + arrowOffset - containerLocation[0];
            float arrowY = point.y - containerLocation[1];

            int layoutWidth = mLevelInfoLayout.getWidth();
            int parentWidth = ((ViewGroup) mLevelInfoLayout.getParent()).getWidth();
            // The popup stays inside its parent; the arrow follows the badge.
            float layoutX = Math.max(0, Math.min(arrowX - layoutWidth / 2f, parentWidth - layoutWidth));
            // Translation is relative to the laid-out position, so getLeft and getTop are
            // subtracted to land on layoutX and arrowY.
            mLevelInfoLayout.setTranslationX(layoutX - mLevelInfoLayout.getLeft());
            mLevelInfoLayout.setTranslationY(arrowY - mLevelInfoLayout.getTop());
            // Centres the arrow on arrowX inside the popup; with the numbers above, it sits 180 px
            // from the popup's left edge.
            mLevelInfoArrow.setTranslationX(arrowX - layoutX - mLevelInfoArrow.getLeft() - mLevelInfoArrow.getWidth() / 2f);

            // The pivot is the arrow's x relative to the popup, 180 in the example above.
            mShineAnimator.setPivotX(arrowX - layoutX);
            mShineAnimator.show(() -> {
                // The shine loop starts only for the max-level card, checked once the show
                // animation calls back.
                if (mLevelInfoMaxLevelLayout.getVisibility() == View.VISIBLE) {
                    mShineAnimator.startShineAnimation();
                }
            });
        });
    }

    @Override
    public void exit() {
        if (mExiting) {
            return;
        }
        mExiting = true;
        // Without an animator or a live view there is nothing to animate, so the popup is
        // dismissed at once.
        if (mShineAnimator == null || !isViewExist()) {
            dismiss();
            return;
        }
        mShineAnimator.hide(this::dismiss);
    }

    void onLevelInfoBodyClicked() {
        // Taps on the body go to the presenter instead of closing the popup directly.
        presenter.onCloseClicked();
    }

    void onContainerClick() {
        exit();
    }

    @Override
    public void close() {
        // Sends the base class's close through exit, so it also plays the hide animation and
        // respects the once-only guard.
        exit();
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    @Override
    protected boolean needDarkBackground() {
        return false;
    }

    @Override
    protected boolean needBlurBackground() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "LevelInfoDialogFragment";
    }
}
