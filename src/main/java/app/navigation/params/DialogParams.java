/*
 * Navigation parameters for showing a dialog fragment: the dialog class, the keep-on-back flag,
 * cancel-on-touch and four animation resources, on top of the shared ScreenParams fields.
 * Instances are made only through DialogParamsBuilder or its Builder alias. Its build passes the
 * shared values and the class to the private constructor, then sets the remaining fields. Two
 * params are equal when they name the same dialog class and carry equal arguments; the hash uses
 * the class alone.
 */
package app.navigation.params;

import androidx.annotation.AnimRes;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.BundleUtils;

import java.util.List;
import java.util.Objects;

public class DialogParams extends ScreenParams {

    private Class<? extends BaseDialogFragment> dialogClass;
    private boolean keepOnBack;
    private boolean cancelOnTouch;
    private boolean showNow;
    @AnimRes
    private int enterAnim;
    @AnimRes
    private int exitAnim;
    @AnimRes
    private int popEnterAnim;
    @AnimRes
    private int popExitAnim;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The exact-class check means a subclass instance is never equal to a DialogParams. Flags
        // and animations are not compared: two params differ only by class or bundle, and bundles
        // match if both are null, or both are non-null and equal per BundleUtils.areBundlesEqual.
        if (o == null || o.getClass() != DialogParams.class) {
            return false;
        }

        DialogParams item = (DialogParams) o;
        return this.dialogClass.equals(item.dialogClass) &&
                (this.bundle == null && item.bundle == null ||
                this.bundle != null && item.bundle != null &&
                        BundleUtils.areBundlesEqual(this.bundle, item.bundle));
    }

    @Override
    public int hashCode() {
        // Hashing only the class keeps equal objects on equal hashes, since equality requires the
        // same class; params with different bundles simply share a hash.
        return Objects.hash(dialogClass);
    }



    public Class<? extends BaseDialogFragment> getDialogClass() {
        return dialogClass;
    }

    public boolean isKeepOnBack() {
        return keepOnBack;
    }


    /**
     * The same as isKeepOnBack: the dialog may be shown again while a copy is already up.
     */
    public boolean isCancelable() {
        return keepOnBack;
    }

    /**
     * The same as isModal.
     */
    public boolean isAllowDismiss() {
        return isModal();
    }

    public boolean isCancelOnTouch() {
        return cancelOnTouch;
    }

    /**
     * Whether the dialog is shown at once (showNow) rather than with the next transaction.
     */
    public boolean isShowNow() {
        return showNow;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getPopEnterAnim() {
        return popEnterAnim;
    }

    public int getPopExitAnim() {
        return popExitAnim;
    }

    /**
     * Private, so only the builder creates instances; cancelOnTouch and the four animations have
     * no parameter here and are filled in by build.
     */
    private DialogParams(Class<? extends BaseDialogFragment> dialogClass, FragmentManager fragmentManager,
                         Bundle bundle, Fragment fragment, int requestCode, List<View> views,
                         int offsetX, int offsetY, int gravity, int animDuration,
                         boolean keepOnBack, boolean animated, boolean modal) {
        super(fragmentManager, bundle, fragment, requestCode,
                views, offsetX, offsetY, gravity, animDuration, animated, modal);
        this.dialogClass = dialogClass;
        this.keepOnBack = keepOnBack;
    }


    /**
     * Every setter, inherited or own, returns DialogParamsBuilder because B is fixed to it, so a
     * chain begun on Builder ends up typed as DialogParamsBuilder; build still returns
     * DialogParams.
     */
    public static class DialogParamsBuilder extends ScreenParamsBuilder<DialogParamsBuilder> {

        private Class<? extends BaseDialogFragment> dialogClass;
        /**
         * Unset fields keep Java defaults: false for the flags, 0 for the animations and null for
         * the class; requestCode defaults to -1 in the base builder.
         */
        private boolean keepOnBack;
        private boolean cancelOnTouch;
        private int enterAnim;
        private int exitAnim;
        private int popEnterAnim;
        private int popExitAnim;

        /**
         * Each call makes a new instance, so the builder can be reused. The bundle, views list and
         * fragments are passed by reference, so later changes to those objects show in every
         * params built from them.
         */
        public DialogParams build() {
            DialogParams params = new DialogParams(dialogClass, fragmentManager, bundle, fragment, requestCode,
                    views, offsetX, offsetY, gravity,
                    animDuration, keepOnBack, animated, modal);
            params.cancelOnTouch = cancelOnTouch;
            params.enterAnim = enterAnim;
            params.exitAnim = exitAnim;
            params.popEnterAnim = popEnterAnim;
            params.popExitAnim = popExitAnim;
            return params;
        }

        public DialogParamsBuilder setDialogClass(Class<? extends BaseDialogFragment> dialogClass) {
            this.dialogClass = dialogClass;
            return this;
        }

        /**
         * The same as setDialogClass.
         */
        public DialogParamsBuilder setClass(Class<? extends BaseDialogFragment> dialogClass) {
            return setDialogClass(dialogClass);
        }

        public DialogParamsBuilder setKeepOnBack(boolean keepOnBack) {
            this.keepOnBack = keepOnBack;
            return this;
        }

        /**
         * The same as setKeepOnBack: a second copy may be shown while one is up.
         */
        public DialogParamsBuilder setDuplicationEnabled(boolean duplicationEnabled) {
            return setKeepOnBack(duplicationEnabled);
        }

        public DialogParamsBuilder setCancelOnTouch(boolean cancelOnTouch) {
            this.cancelOnTouch = cancelOnTouch;
            return this;
        }

        public DialogParamsBuilder setEnterAnim(@AnimRes int enterAnim) {
            this.enterAnim = enterAnim;
            return this;
        }

        public DialogParamsBuilder setExitAnim(@AnimRes int exitAnim) {
            this.exitAnim = exitAnim;
            return this;
        }

        public DialogParamsBuilder setPopEnterAnim(@AnimRes int popEnterAnim) {
            this.popEnterAnim = popEnterAnim;
            return this;
        }

        public DialogParamsBuilder setPopExitAnim(@AnimRes int popExitAnim) {
            this.popExitAnim = popExitAnim;
            return this;
        }
    }

    /**
     * The builder under its short name.
     */
    public static class Builder extends DialogParamsBuilder {
    }

}
