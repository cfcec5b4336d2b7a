/*
 * Places fragments and dialogs into an activity's FragmentManager from parameter objects.
 * navigateToFragment, showDialog and showDialogInManager turn plain arguments into FragmentParams
 * or DialogParams through their builders and pass them to placeFragment or placeDialog. Those two
 * create the class by name, apply transitions or animations, and commit or show the result. Every
 * placed fragment goes into the single container id given to the constructor, and the activity
 * supplies both the Context for creation and the default FragmentManager when the params carry
 * none. placeFragment and placeDialog throw IllegalStateException when called off the main thread.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionInflater;

import app.navigation.params.DialogParams;
import app.navigation.params.FragmentParams;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ThreadUtils;

import java.util.List;

import timber.log.Timber;

public class DefaultFragmentNavigator implements FragmentNavigator {

    /**
     * Supplies the Context for Fragment.instantiate and TransitionInflater, and the support
     * FragmentManager used when the params give none.
     */
    private FragmentLikeActivity activity;
    /**
     * View id that every placeFragment replace targets; dialogs do not use it.
     */
    private int containerId;

    public DefaultFragmentNavigator(int container, FragmentLikeActivity activity) {
        this.containerId = container;
        this.activity = activity;
    }

    private void checkMainThread() {
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException("Navigation not in main thread");
        }
    }

    @Override
    public void navigateToFragment(Class<? extends BaseFragment> clazz, Bundle base, boolean addToBackStack, String backLabel) {
        // Popping the entry with this label, and everything above it, first means that navigating
        // again with the same label and addToBackStack true replaces that entry instead of
        // stacking a copy. For example, two navigations labelled "shop" leave one "shop" entry.
        if (backLabel != null) {
            popBackStack(backLabel);
        }

        FragmentParams.FragmentParamsBuilder paramsBuilder = new FragmentParams.FragmentParamsBuilder();
        paramsBuilder.setFragmentClass(clazz);

        if (base != null) {
            paramsBuilder.setArguments(base);
        }
        if (addToBackStack) {
            paramsBuilder.setAddToBackStack(true);
        }
        // The label is stored even when addToBackStack is false, but placeFragment reads it only
        // when it adds the transaction to the back stack.
        if (backLabel != null) {
            paramsBuilder.setBackLabel(backLabel);
        }
        placeFragment(paramsBuilder.build());
    }

    @Override
    public void showDialogInManager(Class<? extends BaseDialogFragment> clazz, Bundle base, Fragment targetFragment, FragmentManager fragmentManager) {
        DialogParams.DialogParamsBuilder paramsBuilder = new DialogParams.DialogParamsBuilder();
        paramsBuilder.setDialogClass(clazz);
        paramsBuilder.setTargetFragment(targetFragment);
        paramsBuilder.setFragmentManager(fragmentManager);
        if (base != null) {
            paramsBuilder.setArguments(base);
        }

        placeDialog(paramsBuilder.build());
    }

    @Override
    public void showDialog(Class<? extends BaseDialogFragment> clazz, Bundle base, Fragment targetFragment) {
        // A null manager makes placeDialog fall back to the activity's support FragmentManager.
        showDialogInManager(clazz, base, targetFragment, null);
    }

    @Override
    public void placeFragment(FragmentParams fragmentParams) {
        checkMainThread();

        Bundle transfer = fragmentParams.getArguments();

        // Created by class name through the no-argument constructor, with the arguments attached,
        // so the framework can rebuild the fragment with the same arguments after recreation.
        BaseFragment baseFragment = (BaseFragment) Fragment.instantiate(activity, fragmentParams.getFragmentClass().getName(), transfer);
        baseFragment.setTargetFragment(fragmentParams.getTargetFragment(), fragmentParams.getRequestCode());

        String tag = baseFragment.getFragmentTag();

        // Records the class being placed in crash reports, so a crash during or right after
        // navigation shows which fragment was involved.
        CrashLogger.setCustomKey("MoveDialogFragment", "Place on class " + baseFragment.getFragmentName());

        FragmentManager fragmentManager = fragmentParams.getFragmentManager();
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Shared elements and framework transitions apply only on API 21 and later; below that,
        // only the transit or custom animations further down can take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<View> sharedElements = fragmentParams.getSharedElements();
            if (sharedElements != null) {
                for (View view : sharedElements) {
                    fragmentTransaction.addSharedElement(view, view.getTransitionName());
                }
            }
            int sharedEnterTransitionRes = fragmentParams.getSharedEnterTransitionRes();
            // An id of 0 or less means "not set", so each transition is inflated only when its
            // resource id is positive.
            if (sharedEnterTransitionRes > 0) {
                baseFragment.setSharedElementEnterTransition(TransitionInflater.from(activity).inflateTransition(sharedEnterTransitionRes));
            }
            int sharedReturnTransitionRes = fragmentParams.getSharedReturnTransitionRes();
            if (sharedReturnTransitionRes > 0) {
                baseFragment.setSharedElementReturnTransition(TransitionInflater.from(activity).inflateTransition(sharedReturnTransitionRes));
            }
            int enterTransitionRes = fragmentParams.getEnterTransitionRes();
            if (enterTransitionRes > 0) {
                baseFragment.setEnterTransition(TransitionInflater.from(activity).inflateTransition(enterTransitionRes));
            }
            int returnTransitionRes = fragmentParams.getReturnTransitionRes();
            if (returnTransitionRes > 0) {
                baseFragment.setReturnTransition(TransitionInflater.from(activity).inflateTransition(returnTransitionRes));
            }
        }

        // Transaction animations are used only when the fragment ends up with no enter or return
        // transition, whether that came from the params or from the fragment itself, and transit
        // takes priority over custom animations. Example: transit 0, enterAnim A, exitAnim 0 calls
        // setCustomAnimations(A, 0, A, 0), so the same pair is reused for the pop direction.
        if (baseFragment.getEnterTransition() == null && baseFragment.getReturnTransition() == null) {
            if (fragmentParams.getTransit() != 0) {
                fragmentTransaction.setTransition(fragmentParams.getTransit());
            } else if (fragmentParams.getEnterAnim() != 0 || fragmentParams.getExitAnim() != 0) {
                fragmentTransaction.setCustomAnimations(fragmentParams.getEnterAnim(),
                        fragmentParams.getExitAnim(),
                        fragmentParams.getEnterAnim(),
                        fragmentParams.getExitAnim());
            }
        }

        // replace removes whatever this manager holds in the container before adding the new
        // fragment under its own tag.
        fragmentTransaction.replace(containerId, baseFragment, tag);
        if (fragmentParams.isAddToBackStack()) {
            fragmentTransaction.addToBackStack(fragmentParams.getBackLabel());
        }
        // Once the manager's state is saved, a plain commit would throw IllegalStateException, so
        // that case also uses the state-loss variants. The transaction can then be lost if the
        // activity is recreated.
        if (fragmentParams.isAllowingStateLoss() || fragmentManager.isStateSaved()) {
            if (fragmentParams.isCommitNow()) {
                fragmentTransaction.commitNowAllowingStateLoss();
            } else {
                fragmentTransaction.commitAllowingStateLoss();
            }
        } else {
            if (fragmentParams.isCommitNow()) {
                fragmentTransaction.commitNow();
            } else {
                fragmentTransaction.commit();
            }
        }

    }

    @Override
    public boolean placeDialog(DialogParams dialogParams) {
        checkMainThread();

        BaseDialogFragment baseDialog = (BaseDialogFragment) Fragment.instantiate(activity, dialogParams.getDialogClass().getName(), dialogParams.getArguments());
        baseDialog.setTargetFragment(dialogParams.getTargetFragment(), dialogParams.getRequestCode());

        CrashLogger.setCustomKey("PlaceOnDialogFragment", "Place on class " + baseDialog.getDialogName());

        String tag = baseDialog.getFragmentTag();

        FragmentManager fragmentManager = dialogParams.getFragmentManager();
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        // Unless keepOnBack is set, an existing fragment with the same tag blocks a second copy,
        // and the call returns false without showing anything.
        if (!dialogParams.isKeepOnBack() && fragmentManager.findFragmentByTag(tag) != null) {
            return false;
        }
        try {
            // showNow runs the transaction synchronously, while show schedules it. Either can
            // throw IllegalStateException, for example after state is saved, and the catch below
            // logs it and turns it into a false result.
            if (dialogParams.isShowNow()) {
                baseDialog.showNow(fragmentManager, tag);
            } else {
                baseDialog.show(fragmentManager, tag);
            }
            return true;
        } catch (IllegalStateException e) {
            CrashLogger.logException(e);
            Timber.d(e);
            return false;
        }

    }

    @Override
    public void popBackStack(String backLabel) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // After state is saved the pop is skipped silently and the back stack stays as it is.
        // POP_BACK_STACK_INCLUSIVE removes the entry named backLabel together with every entry
        // above it.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack(backLabel, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
