/*
 * Contract for putting fragments and dialogs on screen. Convenience calls that take a class and a
 * Bundle feed the two params-based placement methods, and popBackStack returns to a labelled
 * entry. DefaultFragmentNavigator implements it against one container view.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.navigation.params.DialogParams;
import app.navigation.params.FragmentParams;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

public interface FragmentNavigator {
    void navigateToFragment(Class<? extends BaseFragment> clazz, Bundle base, boolean addToBackStack, String backLabel);

    void showDialogInManager(Class<? extends BaseDialogFragment> clazz, Bundle base, Fragment targetFragment, FragmentManager fragmentManager);

    void showDialog(Class<? extends BaseDialogFragment> clazz, Bundle base, Fragment targetFragment);

    void placeFragment(FragmentParams fragmentParams);

    boolean placeDialog(DialogParams dialogParams);

    void popBackStack(String backLabel);
}
