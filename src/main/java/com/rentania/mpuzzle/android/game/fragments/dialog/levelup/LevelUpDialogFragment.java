/*
 * Shows a full-screen level-up card and lets the player claim its reward once. onCreate reads the
 * serialized LevelUpInfo from the arguments and injects the presenter through a LevelUpModule
 * built from it. onViewCreated builds a LevelUpCardAnimator over the card views and attaches the
 * presenter. init, part of the view contract the presenter is attached to, fills both faces and
 * runs the fade-in and flip. A tap on the front claims the reward, hides the texts and glows, and
 * asks the presenter to finish after a delay; close dismisses, and on dismiss the parent fragment,
 * or else the activity, is told if it implements the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;

import app.di2.AppComponentHolder;
import app.level.LevelProduct;
import app.level.LevelReward;
import app.level.LevelUpInfo;
import levelup.LevelUpModule;
import reward.PlayAction;

/**
 * The level-up card: it fades in with the new level on its back, flips to show the reward (coins
 * or a pack) and is claimed with a tap on its front. The parent hears when the dialog is gone.
 */
public class LevelUpDialogFragment extends BaseDialogFragment implements LevelUpViewContract {

    private static final String LEVEL_UP_INFO_KEY = "level_up_info";
    private static final String REQUEST_CODE_KEY = "request_code";
    /**
     * After a claim, onFinish runs 1000 ms later, and the glows start hiding halfway, at 500 ms.
     */
    private static final long CLOSE_DELAY_MS = 1000;

    /**
     * When both the parent fragment and the activity implement this, only the parent fragment is
     * told.
     */
    public interface LevelUpDialogListener {
        void onLevelUpDialogClose();
    }

    LevelUpContract mLevelUpDialogPresenter;

    FrameLayout mLevelUpCardContainer;
    FrameLayout mLevelUpCardBack;
    FrameLayout mLevelUpCardFront;
    ImageView mLevelUpCardBg;
    TextView mLevelUpCardLevelNumber;
    FrameLayout mLevelUpCardCoinsReward;
    FrameLayout mLevelUpCardPackReward;
    TextView mLevelUpCardRewardValue;
    TextView mLevelUpCardCoinsValue;
    RoundedImageView mLevelUpCardPackRewardPicture;
    ImageView mLevelUpCardGlow;
    ImageView mLevelUpCardGlow2;
    ImageView mLevelUpCardShine;

    /**
     * Built in onViewCreated, so it is null before then; onDestroyView checks for that.
     */
    private LevelUpCardAnimator mCardAnimator;
    /**
     * Set by init; while it is null, a tap on the front does nothing.
     */
    @Nullable
    private LevelReward mReward;
    /**
     * Makes the claim one-shot: set on the first accepted tap and never cleared.
     */
    private boolean mClaimed;

    /**
     * The LevelUpInfo is stored as a Serializable and read back under the same key in onCreate,
     * and the request code is stored beside it.
     */
    public static Bundle createBundle(LevelUpInfo levelUpInfo, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(LEVEL_UP_INFO_KEY, levelUpInfo);
        bundle.putInt(REQUEST_CODE_KEY, requestCode);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the dialog was made without arguments, so a bundle from
        // createBundle must be set before the fragment is created.
        LevelUpInfo info = (LevelUpInfo) requireArguments().getSerializable(LEVEL_UP_INFO_KEY);
        // Injection finishes here because onViewCreated attaches the presenter.
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new LevelUpModule(mActivity, info))
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_levelup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Full screen, the container spans the window around the card, which is its own picture.
        mContainerView.setBackground(null);
        // Created before attachView, so mCardAnimator is already set by the time the attached
        // presenter can call init.
        mCardAnimator = new LevelUpCardAnimator(mLevelUpCardContainer, mLevelUpCardFront, mLevelUpCardBack,
                mLevelUpCardGlow, mLevelUpCardGlow2, mLevelUpCardShine, mLevelUpCardBg,
                mLevelUpCardLevelNumber, mLevelUpCardRewardValue);
        mLevelUpDialogPresenter.attachView(this);
    }

    @Override
    public void init(int level, LevelReward levelReward) {
        mReward = levelReward;
        mLevelUpCardLevelNumber.setText(String.valueOf(level));

        // For coins, the count goes to both the coins badge and the reward text: a count of 50
        // shows "50" in both. Every other reward type is shown as a pack.
        if (levelReward.getLevelUpRewardType() == PlayAction.COINS) {
            mLevelUpCardPackReward.setVisibility(View.GONE);
            mLevelUpCardCoinsReward.setVisibility(View.VISIBLE);
            String coins = String.valueOf(levelReward.getRewardValue().getCount());
            mLevelUpCardCoinsValue.setText(coins);
            mLevelUpCardRewardValue.setText(coins);
        } else {
            mLevelUpCardCoinsReward.setVisibility(View.GONE);
            mLevelUpCardPackReward.setVisibility(View.VISIBLE);
            LevelProduct product = levelReward.getLevelRewardProduct();
            // With no product, the pack view stays visible but its text and picture are left
            // unset.
            if (product != null) {
                mLevelUpCardRewardValue.setText(product.getDescription());
                Picasso.get().load(product.getIconFullUrl()).into(mLevelUpCardPackRewardPicture);
            }
        }

        // The back (level number) shows first; the flip turns the front (reward) up.
        mLevelUpCardFront.setVisibility(View.INVISIBLE);
        mLevelUpCardBack.setVisibility(View.VISIBLE);
        // Starts fully transparent so fadeInCard can bring it up; the face swap runs in
        // setupLayout's callback, which is itself started from the fade's callback.
        mLevelUpCardContainer.setAlpha(0f);
        mCardAnimator.fadeInCard(() -> mCardAnimator.setupLayout(() -> {
            mLevelUpCardBack.setVisibility(View.INVISIBLE);
            mLevelUpCardFront.setVisibility(View.VISIBLE);
        }));
    }

    void onLevelUpCardFrontClick() {
        // Ignores repeat taps, and taps that arrive before init has stored a reward.
        if (mClaimed || mReward == null) {
            return;
        }
        mClaimed = true;
        // Flags the action as accepted on the base dialog before the presenter hears of the claim.
        setActionAccepted(true);
        mLevelUpDialogPresenter.onClaimClicked();

        if (mReward.getLevelUpRewardType() == PlayAction.COINS) {
            // Coins start from the centre of the coins view, in window coordinates. A view at
            // (100, 400) that is 80 by 60 gives a start point of (140, 430).
            int[] location = new int[2];
            mLevelUpCardCoinsReward.getLocationInWindow(location);
            int startX = location[0] + mLevelUpCardCoinsReward.getWidth() / 2;
            int startY = location[1] + mLevelUpCardCoinsReward.getHeight() / 2;
            // The reward is reported before the start point is passed on; pack rewards skip both
            // calls.
            mLevelUpDialogPresenter.onLevelRewardReceived(mReward.getRewardValue());
            mLevelUpDialogPresenter.onRewardSelected(startX, startY);
        }

        mCardAnimator.hideRewardTexts();
        mCardAnimator.hideGlowsAfter(CLOSE_DELAY_MS / 2);
        // Posted on the card container; the isViewExist check keeps onFinish from running if the
        // view is gone by then.
        mLevelUpCardContainer.postDelayed(() -> {
            if (isViewExist()) {
                mLevelUpDialogPresenter.onFinish();
            }
        }, CLOSE_DELAY_MS);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Null when the view is torn down before onViewCreated built the animator.
        if (mCardAnimator != null) {
            mCardAnimator.cancelAll();
        }
        // Detached before super.onDestroyView, so the presenter lets go of this view before the
        // views are torn down.
        mLevelUpDialogPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getParentFragment() instanceof LevelUpDialogListener) {
            ((LevelUpDialogListener) getParentFragment()).onLevelUpDialogClose();
        } else if (mActivity instanceof LevelUpDialogListener) {
            ((LevelUpDialogListener) mActivity).onLevelUpDialogClose();
        }
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public String getDialogName() {
        return "LevelUpDialogFragment";
    }
}
