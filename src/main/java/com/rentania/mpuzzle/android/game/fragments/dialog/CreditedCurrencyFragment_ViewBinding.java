/*
 * Looks up each child view of a credited-currency dialog's inflated layout by id and stores it in
 * the matching fragment field. It also wires the confirm and skip buttons to the fragment's click
 * handlers. The constructor does all of the binding at once, so every field can be used as soon as
 * it returns. unbind reverses this by nulling the thirteen fields and detaching both listeners.
 * The two view references kept here exist so that unbind can still reach the clickable views after
 * the fragment's own fields are cleared. Binding is one-shot: after unbind the object cannot be
 * reused.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrito.mopub.R;

public class CreditedCurrencyFragment_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind; a null value here is how unbind detects a
     * second call.
     */
    private CreditedCurrencyFragment target;

    /**
     * Held apart from the fragment's button field so its listener can still be removed after that
     * field is nulled.
     */
    private View viewConfirmButton;
    private View viewSkipButton;

    public CreditedCurrencyFragment_ViewBinding(final CreditedCurrencyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this field and method when
        // source has no view with this id, so a layout missing the button stops binding here
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton' and method 'onConfirmButtonClick'");
        target.mConfirmButton = Utils.castView(view, R.id.confirm_button, "field 'mConfirmButton'", Button.class);
        viewConfirmButton = view;
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until the main thread re-enables it, so a fast double tap calls onConfirmButtonClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmButtonClick();
            }
        });
        target.mRewardCount = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.reward_count, "field 'mRewardCount'", TextView.class);
        target.mRewardIconsContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.reward_icons_container, "field 'mRewardIconsContainer'", ViewGroup.class);
        target.mFirstRewardIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.first_reward_icon, "field 'mFirstRewardIcon'", ImageView.class);
        target.mSecondRewardIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.second_reward_icon, "field 'mSecondRewardIcon'", ImageView.class);
        target.mThirdRewardIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.third_reward_icon, "field 'mThirdRewardIcon'", ImageView.class);
        target.mForthRewardIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.forth_reward_icon, "field 'mForthRewardIcon'", ImageView.class);
        target.mFifthRewardIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.fifth_reward_icon, "field 'mFifthRewardIcon'", ImageView.class);
        target.mAdsFilmIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.ads_film_icon, "field 'mAdsFilmIcon'", ImageView.class);
        target.mAdsProgressBar = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.ads_progress_bar, "field 'mAdsProgressBar'", ProgressBar.class);
        // Uses the same find, cast and listen sequence as the confirm button; the cast throws
        // IllegalStateException if the view with this id is not a Button.
        view = Utils.findRequiredView(source, com.rentania.mpuzzle.cn.R.id.skip, "field 'mSkipButton' and method 'onSkipButtonClick'");
        target.mSkipButton = Utils.castView(view, com.rentania.mpuzzle.cn.R.id.skip, "field 'mSkipButton'", Button.class);
        viewSkipButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipButtonClick();
            }
        });
        target.mRoundLight = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.round_light, "field 'mRoundLight'", ImageView.class);
        target.mLightBlue = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.light_blue, "field 'mLightBlue'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first; a repeated unbind then sees null and
        // throws instead of clearing twice.
        CreditedCurrencyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mConfirmButton = null;
        target.mRewardCount = null;
        target.mRewardIconsContainer = null;
        target.mFirstRewardIcon = null;
        target.mSecondRewardIcon = null;
        target.mThirdRewardIcon = null;
        target.mForthRewardIcon = null;
        target.mFifthRewardIcon = null;
        target.mAdsFilmIcon = null;
        target.mAdsProgressBar = null;
        target.mSkipButton = null;
        target.mRoundLight = null;
        target.mLightBlue = null;

        // Detaching the listeners drops the anonymous classes' reference to the fragment, so the
        // buttons no longer keep it reachable after unbind.
        viewConfirmButton.setOnClickListener(null);
        viewConfirmButton = null;
        viewSkipButton.setOnClickListener(null);
        viewSkipButton = null;
    }
}
