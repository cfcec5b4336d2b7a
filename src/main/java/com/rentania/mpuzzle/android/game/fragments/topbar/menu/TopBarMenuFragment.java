/*
 * Shows the top bar settings popup as a dialog and wires each row to the presenter. The presenter
 * is injected in onCreate through a module that receives this fragment. It holds the switch state
 * and does the navigation. The fragment only forwards clicks, and after every switch click it
 * rereads all three switch states to set the icons. Rows with no target in this build are hidden.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;

import app.di.providers.TopBarMenuModule;
import app.di2.AppComponentHolder;

/**
 * The settings popup of the top bar: sound, music and (at Christmas) snow switches, and the
 * about, account, achievements, questions and package removal entries.
 */
public class TopBarMenuFragment extends BaseDialogFragment {

    /**
     * Package-private so the injector can set it; it stays null until onCreate has run.
     */
    TopBarMenuPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module is given this fragment instance, and injection must finish before
        // onViewCreated reads presenter.
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new TopBarMenuModule(this))
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.popup_topbar;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "TopBarMenu";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.menu_sound_container).setOnClickListener(v -> {
            presenter.onSoundClick();
            // The icons are refreshed from the presenter after the toggle, so they show the stored
            // value rather than an assumed new one.
            updateSwitches(view);
        });
        view.findViewById(R.id.menu_music_container).setOnClickListener(v -> {
            presenter.onMusicClick();
            updateSwitches(view);
        });
        View snow = view.findViewById(R.id.menu_snow_container);
        // Visibility is set only once, when the view is created, so if availability changes while
        // the popup is open, the row keeps its state.
        snow.setVisibility(presenter.isSnowAvailable() ? View.VISIBLE : View.GONE);
        snow.setOnClickListener(v -> {
            presenter.onSnowClick();
            updateSwitches(view);
        });
        view.findViewById(R.id.menu_about_container).setOnClickListener(v -> presenter.onAboutClick());
        view.findViewById(R.id.menu_account_container).setOnClickListener(v -> presenter.onAccountClick());
        view.findViewById(R.id.menu_achievements_container).setOnClickListener(v -> presenter.onAchievementsClick());
        view.findViewById(R.id.menu_qa_container).setOnClickListener(v -> presenter.onQaClick());
        view.findViewById(R.id.menu_packages_removing).setOnClickListener(v -> presenter.onPackagesRemovingClick());
        view.findViewById(R.id.menu_support_container).setOnClickListener(v -> presenter.onSupportClick());
        // Entries this build has no screen for.
        view.findViewById(R.id.menu_facebook_community_container).setVisibility(View.GONE);
        view.findViewById(R.id.menu_no_ads).setVisibility(View.GONE);
        // Sets the initial icon states before any click happens.
        updateSwitches(view);
    }

    /**
     * An icon is activated while its switch is on.
     */
    private void updateSwitches(View view) {
        view.findViewById(R.id.menu_sound_icn).setActivated(presenter.isSoundEnabled());
        view.findViewById(R.id.menu_music_icn).setActivated(presenter.isMusicEnabled());
        view.findViewById(R.id.menu_snow_icn).setActivated(presenter.isSnowEnabled());
    }
}
