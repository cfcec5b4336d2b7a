/*
 * Fills thirteen card-related fields of a level-up dialog fragment from its inflated layout by id,
 * failing with IllegalStateException on any missing or mistyped view. Only the front face of the
 * card gets a click handler, routed to onLevelUpCardFrontClick through a debouncing listener. The
 * front view is also kept here so that unbind can detach that listener after nulling the
 * fragment's fields. After unbind the binding cannot be used again.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LevelUpDialogFragment_ViewBinding implements Unbinder {
    private LevelUpDialogFragment target;

    /**
     * Kept so unbind can remove the front face's listener once mLevelUpCardFront has been nulled.
     */
    private View viewLevelUpCardFront;

    public LevelUpDialogFragment_ViewBinding(final LevelUpDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mLevelUpCardContainer = Utils.findRequiredViewAsType(source, R.id.level_up_card_container, "field 'mLevelUpCardContainer'", FrameLayout.class);
        target.mLevelUpCardBack = Utils.findRequiredViewAsType(source, R.id.level_up_card_back, "field 'mLevelUpCardBack'", FrameLayout.class);
        // Found as a plain view first so the same reference serves the cast field, the kept handle
        // and the listener.
        view = Utils.findRequiredView(source, R.id.level_up_card_front, "field 'mLevelUpCardFront' and method 'onLevelUpCardFrontClick'");
        target.mLevelUpCardFront = Utils.castView(view, R.id.level_up_card_front, "field 'mLevelUpCardFront'", FrameLayout.class);
        viewLevelUpCardFront = view;
        // Clicks that arrive before the main thread re-enables debounced listeners are dropped, so
        // rapid taps on the front face reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLevelUpCardFrontClick();
            }
        });
        target.mLevelUpCardBg = Utils.findRequiredViewAsType(source, R.id.level_up_card_bg, "field 'mLevelUpCardBg'", ImageView.class);
        target.mLevelUpCardLevelNumber = Utils.findRequiredViewAsType(source, R.id.level_up_card_level_number, "field 'mLevelUpCardLevelNumber'", TextView.class);
        target.mLevelUpCardCoinsReward = Utils.findRequiredViewAsType(source, R.id.level_up_card_coins_reward, "field 'mLevelUpCardCoinsReward'", FrameLayout.class);
        target.mLevelUpCardPackReward = Utils.findRequiredViewAsType(source, R.id.level_up_card_pack_reward, "field 'mLevelUpCardPackReward'", FrameLayout.class);
        target.mLevelUpCardRewardValue = Utils.findRequiredViewAsType(source, R.id.level_up_card_reward_value, "field 'mLevelUpCardRewardValue'", TextView.class);
        target.mLevelUpCardCoinsValue = Utils.findRequiredViewAsType(source, R.id.level_up_card_coins_value, "field 'mLevelUpCardCoinsValue'", TextView.class);
        // The cast requires the pack picture to be a RoundedImageView; a plain ImageView at this
        // id makes binding fail with IllegalStateException.
        target.mLevelUpCardPackRewardPicture = Utils.findRequiredViewAsType(source, R.id.level_up_card_pack_reward_picture, "field 'mLevelUpCardPackRewardPicture'", RoundedImageView.class);
        target.mLevelUpCardGlow = Utils.findRequiredViewAsType(source, R.id.level_up_card_glow, "field 'mLevelUpCardGlow'", ImageView.class);
        target.mLevelUpCardGlow2 = Utils.findRequiredViewAsType(source, R.id.level_up_card_glow_2, "field 'mLevelUpCardGlow2'", ImageView.class);
        target.mLevelUpCardShine = Utils.findRequiredViewAsType(source, R.id.level_up_card_shine, "field 'mLevelUpCardShine'", ImageView.class);
    }

    @Override
    public void unbind() {
        LevelUpDialogFragment target = this.target;
        // Throws on repeat calls because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLevelUpCardContainer = null;
        target.mLevelUpCardBack = null;
        target.mLevelUpCardFront = null;
        target.mLevelUpCardBg = null;
        target.mLevelUpCardLevelNumber = null;
        target.mLevelUpCardCoinsReward = null;
        target.mLevelUpCardPackReward = null;
        target.mLevelUpCardRewardValue = null;
        target.mLevelUpCardCoinsValue = null;
        target.mLevelUpCardPackRewardPicture = null;
        target.mLevelUpCardGlow = null;
        target.mLevelUpCardGlow2 = null;
        target.mLevelUpCardShine = null;

        // Without this, the listener's anonymous class would keep the fragment reachable from the
        // front view after unbind.
        viewLevelUpCardFront.setOnClickListener(null);
        viewLevelUpCardFront = null;
    }
}
