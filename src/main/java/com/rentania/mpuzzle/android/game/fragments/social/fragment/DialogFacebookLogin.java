/*
 * Asks the user to connect a social account through a vertical confirm popup. Injection in
 * onCreate supplies the SocialSession, which the positive button uses to clear its cache before
 * dismissing. The negative button only dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.di2.AppComponentHolder;

import social2.SocialSession;

import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class DialogFacebookLogin extends ConfirmPopupFragment {
    /**
     * Set through DialogFacebookLoginInjector during onCreate, and read only by the positive
     * button.
     */
    public SocialSession socialHelper;

    public static Bundle createBundle() {
        return new ConfirmPopupArgsBuilder()
                .setVertical()
                .setDescription(ResourceUtils.getInstance().getString(R.string.feed_login_popup_title))
                .setPositiveButtonText(ResourceUtils.getInstance().getString(R.string.connect))
                .setNegativeButtonText(ResourceUtils.getInstance().getString(R.string.popup_rate_it_btn_later))
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view exists, because the positive click handler dereferences
        // socialHelper.
        AppComponentHolder.getInstance().getActivityComponent().injectDialogFacebookLogin(this);
    }

    @Override
    protected void setupResultListener() { }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces any click listener the base class put on these buttons, since a view keeps only
        // one OnClickListener.
        mBtnPositive.setOnClickListener(v -> {
            MusicAndSoundManager.getInstance2().playDefaultButtonOpen();
            socialHelper.clearCache();
            dismiss();
        });

        mBtnNegative.setOnClickListener(v -> dismiss());
    }
}
