/*
 * Navigation parameters for opening a fragment screen: the fragment class, back-stack flag and
 * label, transaction transit, enter and exit animations, and shared-element transition resources,
 * on top of the ScreenParams fields. A FragmentParamsBuilder, or its Builder alias, collects the
 * values. Its build hands them to the private constructor and sets the two shared-element
 * resources afterwards. Shared elements are not stored separately: they are the base views list.
 */
package app.navigation.params;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnimRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;

import java.util.List;

public class FragmentParams extends ScreenParams {

    private boolean addToBackStack;
    private Class<? extends BaseFragment> fragmentClass;

    private String backLabel;
    private int transit;
    @AnimRes
    private int enterAnim;
    @AnimRes
    private int exitAnim;
    private int sharedEnterTransitionRes;
    private int sharedReturnTransitionRes;
    private int enterTransitionRes;
    private int returnTransitionRes;
    private boolean allowingStateLoss;
    private boolean commitNow;

    /**
     * The views shared with the next screen in its transition (the same list as getViews).
     */
    public List<View> getSharedElements() {
        return views;
    }

    public int getSharedEnterTransitionRes() {
        return sharedEnterTransitionRes;
    }

    public int getSharedReturnTransitionRes() {
        return sharedReturnTransitionRes;
    }

    public int getEnterTransitionRes() {
        return enterTransitionRes;
    }

    public int getReturnTransitionRes() {
        return returnTransitionRes;
    }

    public boolean isAllowingStateLoss() {
        return allowingStateLoss;
    }

    public boolean isCommitNow() {
        return commitNow;
    }

    public String getBackLabel() {
        return backLabel;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getTransit() {
        return transit;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    /**
     * Private, so instances come only from the builder. The long positional list must stay in step
     * with the call in build, since adjacent ints such as transit, enterAnim and exitAnim would be
     * swapped silently.
     */
    private FragmentParams(Class<? extends BaseFragment> fragmentClass, FragmentManager fragmentManager, boolean addToBackStack,
                          String backLabel, Bundle bundle, Fragment fragment, int requestCode, int transit,
                          @AnimRes int enterAnim, @AnimRes int exitAnim, List<View> views, int offsetX, int offsetY,
                          int gravity, int animDuration, boolean animated, boolean modal) {
        super(fragmentManager, bundle, fragment, requestCode,
                views, offsetX, offsetY, gravity, animDuration, animated, modal);
        this.fragmentClass = fragmentClass;
        this.addToBackStack = addToBackStack;
        this.backLabel = backLabel;
        this.transit = transit;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }


    /**
     * Setters return FragmentParamsBuilder even when called on Builder, because B is fixed here.
     * Unset values fall back to the back label below, the fade transit, 0 for animations and
     * resources, false for addToBackStack and -1 for the request code.
     */
    public static class FragmentParamsBuilder extends ScreenParamsBuilder<FragmentParamsBuilder> {

        private Class<? extends BaseFragment> fragmentClass;
        private boolean addToBackStack;
        /**
         * Used when setBackLabel is never called; passing null replaces it with null.
         */
        private String backLabel = "general_back_label";
        /**
         * FragmentTransaction's standard fade transition, kept unless setTransit is called.
         */
        private int transit = FragmentTransaction.TRANSIT_FRAGMENT_FADE;
        private int enterAnim;
        private int exitAnim;
        private int sharedEnterTransitionRes;
        private int sharedReturnTransitionRes;

        /**
         * A fresh instance per call; the bundle, views list and fragment are shared by reference
         * with the values given to the builder.
         */
        public FragmentParams build() {
            FragmentParams params = new FragmentParams(fragmentClass, fragmentManager, addToBackStack,
                    backLabel, bundle, fragment, requestCode, transit,
                    enterAnim, exitAnim, views, offsetX, offsetY, gravity, animDuration,
                    animated, modal);
            params.sharedEnterTransitionRes = sharedEnterTransitionRes;
            params.sharedReturnTransitionRes = sharedReturnTransitionRes;
            return params;
        }

        public FragmentParamsBuilder setAddToBackStack(boolean addToBackStack) {
            this.addToBackStack = addToBackStack;
            return this;
        }

        public FragmentParamsBuilder setBackLabel(String backLabel) {
            this.backLabel = backLabel;
            return this;
        }

        public FragmentParamsBuilder setFragmentClass(Class<? extends BaseFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        public FragmentParamsBuilder setEnterAnim(@AnimRes int enterAnim) {
            this.enterAnim = enterAnim;
            return this;
        }

        public FragmentParamsBuilder setExitAnim(@AnimRes int exitAnim) {
            this.exitAnim = exitAnim;
            return this;
        }

        public FragmentParamsBuilder setTransit(int transit) {
            this.transit = transit;
            return this;
        }
    
        /**
         * The views shared with the next screen (the same list as setViews).
         */
        public FragmentParamsBuilder setSharedElements(List<View> sharedElements) {
            // This and setViews write the same builder field, so whichever is called last wins;
            // for example, setSharedElements(a) then setViews(b) leaves getSharedElements
            // returning b.
            return setViews(sharedElements);
        }

        /**
         * Stored as sharedEnterTransitionRes and read back with getSharedEnterTransitionRes.
         */
        public FragmentParamsBuilder setSharedEnterAnim(int sharedEnterTransitionRes) {
            this.sharedEnterTransitionRes = sharedEnterTransitionRes;
            return this;
        }

        /**
         * Despite the name, this sets sharedReturnTransitionRes, which is read back with
         * getSharedReturnTransitionRes.
         */
        public FragmentParamsBuilder setSharedExitAnim(int sharedReturnTransitionRes) {
            this.sharedReturnTransitionRes = sharedReturnTransitionRes;
            return this;
        }
    }

    /**
     * The builder under its short name.
     */
    public static class Builder extends FragmentParamsBuilder {
    }
}
