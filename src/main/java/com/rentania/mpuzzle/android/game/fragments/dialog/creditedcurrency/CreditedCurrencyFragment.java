/*
 * Full-screen dialog that shows a credited reward and flies its coin icons to the top bar's coin
 * view. onCreate reads the arguments packed by createBundle and injects a presenter through a
 * CreditedCurrencyModule built from them. onViewCreated attaches this view to the presenter, which
 * then calls back showReward, startRewardAnimation, resetCoinsPosition and enableTouch. A
 * touch-disabled flag is set when a fly animation starts and cleared by enableTouch, and while it
 * is set, confirm, skip and back presses are ignored. Ad callbacks either dismiss the dialog, or
 * restore the count and ask the presenter to collect coins.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.credits.CreditedCurrencyModule;
import app.di2.AppComponentHolder;
import app.user.RewardValue;

import com.rentania.mpuzzle.android.databinding.FragmentCreditDialogBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.EmptyRewardListener;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import reward.PlayAction;
import reward.RewardInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreditedCurrencyFragment extends BaseDialogFragment implements DialogAdLoader.AdLoaderListener, CreditedCurrencyView {

    private static final String PLAY_OPEN_SOUND_KEY = "play_open_sound";
    private static final String REWARD_AMOUNT_KEY = "reward_amount_key";
    private static final String REWARD_INFO_KEY = "reward_type";
    private static final String NEED_NEW_ADS_KEY = "need_ads";
    private static final float MIN_ALPHA = 0.6f;
    private static final int ALPHA_DURATION = 2000;

    /**
     * Package-private so CreditedCurrencyFragmentInjector can assign it; it is null until inject
     * runs in onCreate, so nothing may use it earlier.
     */
    CreditedCurrencyPresenter mPresenter;

    private FragmentCreditDialogBinding binding;
    private CardFlyAnimator mViewFlyAnimHelper;
    /**
     * True from startRewardAnimation until the presenter calls enableTouch; while true,
     * showRewardAnimation returns without asking the presenter for another animation.
     */
    private boolean mIsTouchDisabled;
    private boolean mPlayOpenSound;

    /**
     * The keys must match those read in onCreate; the reward value and info travel as Serializable
     * extras.
     */
    public static Bundle createBundle(RewardValue rewardValue, boolean needNewAds, RewardInfo rewardInfo, boolean playOpenSound) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(REWARD_AMOUNT_KEY, rewardValue);
        bundle.putSerializable(REWARD_INFO_KEY, rewardInfo);
        bundle.putBoolean(NEED_NEW_ADS_KEY, needNewAds);
        bundle.putBoolean(PLAY_OPEN_SOUND_KEY, playOpenSound);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is taken as non-null, so the fragment must be created with a bundle such
        // as the one from createBundle; missing boolean keys default to true.
        mPlayOpenSound = getArguments().getBoolean(PLAY_OPEN_SOUND_KEY, true);
        mViewFlyAnimHelper = new CardFlyAnimator();

        // The module receives this fragment plus the reward info, amount and ad flag, so each
        // dialog instance gets its own presenter, usable only after this call.
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new CreditedCurrencyModule(
                        this,
                        (RewardInfo) getArguments().getSerializable(REWARD_INFO_KEY),
                        (RewardValue) getArguments().getSerializable(REWARD_AMOUNT_KEY),
                        getArguments().getBoolean(NEED_NEW_ADS_KEY, true)
                ))
                .inject(this);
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
    protected View getContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = FragmentCreditDialogBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter.attachView(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press goes through close(), so it plays the fly animation and dismisses afterwards
        // rather than at once; while touch is disabled it does nothing.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                close();
            }
        };
    }

    @Override
    public String getDialogName() {
        return "CreditedCurrencyFragment";
    }

    /**
     * Icons come back in reverse child order, so the last child in the container is the first card
     * handed to the fly animator.
     */
    private List<View> getCoinsViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < binding.rewardIconsContainer.getChildCount(); i++) {
            views.add(binding.rewardIconsContainer.getChildAt(i));
        }
        Collections.reverse(views);
        return views;
    }

    /**
     * Hides icons to match the amount. For example, amountHint 1 hides the second through fifth
     * icons, 2 hides the third to fifth, and 3 or more leaves all five unchanged. It never makes
     * an icon visible, so callers that reuse the views reset visibility first, as
     * resetCoinsPosition does.
     */
    private void initRightCenterIcons(int amountHint) {
        if(amountHint < 3) {
            binding.thirdRewardIcon.setVisibility(View.GONE);
            binding.forthRewardIcon.setVisibility(View.GONE);
            binding.fifthRewardIcon.setVisibility(View.GONE);
        }
        if(amountHint < 2) {
            binding.secondRewardIcon.setVisibility(View.GONE);
        }
    }

    private void onConfirmButtonClick() {
        showRewardAnimation(false);
    }

    /**
     * closeAfter picks what happens when the flight ends: true dismisses the dialog, false hands
     * control back to the presenter through onRewardClosed.
     */
    private void showRewardAnimation(boolean closeAfter) {
        if(mIsTouchDisabled) {
            return;
        }
        mPresenter.animateReward(closeAfter);
    }

    @Override
    public void close() {
        showRewardAnimation(true);
    }

    @Override
    public void enableTouch() {
        mIsTouchDisabled = false;
    }

    @Override
    protected void playShowSound() {
        if (mPlayOpenSound) {
            MusicAndSoundManager.INSTANCE.playSoundById(R.raw.popup_add_coins_open);
        }
    }

    @Override
    protected void playDismissSound() {
        MusicAndSoundManager.INSTANCE.playSoundById(R.raw.popup_add_coins_close);
    }

    @Override
    public void onAdLoadFail() {
        dismiss();
    }

    /**
     * Restores the count that startRewardAnimation faded to zero before the presenter collects the
     * extra coins.
     */
    @Override
    public void onAdShown() {
        binding.rewardCount.setAlpha(1f);
        mPresenter.collectCoins();
    }

    @Override
    public void onAdWatchInterrupted() {
        dismiss();
    }

    /**
     * Cancels running fly animations so their listeners stop driving the views and presenter once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewFlyAnimHelper.cancelAnimations();
    }

    @Override
    public void resetCoinsPosition(int amountHint) {
        // Undoes every transform the fly animation applied, so the same icon views can fly again;
        // the rotation is read from an integer resource through getFloatDimen.
        for (View view : getCoinsViews()) {
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setAlpha(1f);
            float rotation = ResourceUtils.getInstance().getFloatDimen(requireContext(), R.integer.credit_dialog_coin_rotation);
            view.setRotation(rotation);
            view.setVisibility(View.VISIBLE);
        }
        // Reapplies the per-amount hiding after all icons were made visible above.
        initRightCenterIcons(amountHint);
    }

    @Override
    public void showReward(RewardInfo rewardInfo, int amountHint, boolean showAds) {
        // Only coin rewards show a numeric count; other types leave the text as laid out.
        if(rewardInfo.getType() == PlayAction.COINS) {
            binding.rewardCount.setText(String.valueOf(amountHint));
        }

        // The label tells whether an ad for more coins follows the confirm press.
        binding.confirmButton.setText(showAds ? R.string.popup_credited_coins_btn_view_more : R.string.popup_credited_coins_btn);

        initRightCenterIcons(amountHint);
        binding.skip.setPaintFlags(binding.skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.roundLight.setVisibility(View.VISIBLE);
        CardAnimationHelper.fadeInAndSpin(binding.roundLight);

        binding.lightBlue.setVisibility(View.VISIBLE);
        binding.lightBlue.setAlpha(0f);
        CardAnimationHelper cardAnimationHelper = new CardAnimationHelper();
        // Pulses the alpha of lightBlue toward MIN_ALPHA over ALPHA_DURATION milliseconds; alpha
        // is set to 0 just before, so the pulse starts from invisible.
        cardAnimationHelper.createPulseAnimator(binding.lightBlue, MIN_ALPHA, ALPHA_DURATION).start();

        // Confirm keeps the dialog open after the flight, while skip closes it once the flight
        // ends.
        binding.confirmButton.setOnClickListener(view -> onConfirmButtonClick());
        binding.skip.setOnClickListener(view -> close());
    }

    @Override
    public void startRewardAnimation(int soundIndex, boolean closeAfter) {
        binding.rewardCount.animate().alpha(0);

        // Flies the icons to the top bar coin view; mActivity comes from BaseDialogFragment and
        // must have its top bar fragment available.
        mViewFlyAnimHelper.flyCardsDefault(0, mActivity.getTopBarFragment().getCoinView(), getCoinsViews(), new EmptyRewardListener() {
            @Override
            public void onAnimationsEnd() {
                if(closeAfter) {
                    dismissAllowingStateLoss();
                } else {
                    mPresenter.onRewardClosed();
                }
            }

            @Override
            public void onCardEnd(int position, int size) {
                // For each landed card, a coin sound is chosen from its position and the
                // presenter's soundIndex, and the presenter updates the top bar count in step.
                super.onCardEnd(position, size);
                MusicAndSoundManager.INSTANCE.playCoinFly(position, soundIndex);
                mPresenter.updateTopBar(position, size);
            }
        }, 0, false);
        // Set right after the animation starts, and blocks further taps until the presenter calls
        // enableTouch.
        mIsTouchDisabled = true;
    }
}
