/*
 * Shows a small, not full-screen popup with two buttons and passes each tap to an injected
 * GuessCardPresenter. onCreate injects through a GuessCardModule, getContentView inflates the view
 * binding, and onViewCreated wires the buttons before attaching the presenter; onDestroyView
 * detaches it. The presenter decides the outcome. Through openRandomBox it marks the action as
 * accepted and has the navigation place DialogRandomBox on the back stack; through close it
 * dismisses the popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.databinding.DialogGuessCardBinding;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

import app.di2.AppComponentHolder;
import app.navigation.params.FragmentParams;
import di.randombox.GuessCardModule;

/**
 * Home popup offering a present: "choose" opens the random box, "skip" closes.
 */
public class DialogGuessCard extends BaseDialogFragment implements GuessCardView {

    GuessCardPresenter presenter;

    /**
     * Set in getContentView and read in onViewCreated, so getContentView must run first.
     */
    private DialogGuessCardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new GuessCardModule())
                .inject(this);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        binding = DialogGuessCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.choosePresent.setOnClickListener(v -> presenter.onChoosePresentClick());
        binding.skip.setOnClickListener(v -> presenter.onSkipClick());
        // Attached only after both listeners are in place.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void openRandomBox() {
        setActionAccepted(true);
        // The random box opens as home's random box tab opens it (MainNavigatorImpl.openRandombox).
        FragmentParams.FragmentParamsBuilder builder = new FragmentParams.FragmentParamsBuilder();
        builder.setFragmentClass(DialogRandomBox.class);
        builder.setAddToBackStack(true);
        builder.setBackLabel(BaseFragment.getFragmentTag(DialogRandomBox.class));
        mNavigation.placeFragment(builder.build());
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "DialogGuessCard";
    }
}
