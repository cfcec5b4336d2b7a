/*
 * Base of the navigation parameter types: the fragment manager, an arguments bundle, a target
 * fragment with request code, a views list, offsets, gravity, animation duration, and the animated
 * and modal flags. Values enter once through the protected constructor, called by subclass
 * builders, and leave through public getters, some under two names. ScreenParamsBuilder holds the
 * same values and uses a self-typed generic, so its setters return the concrete subclass builder
 * for chaining.
 */
package app.navigation.params;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public abstract class ScreenParams {

    protected FragmentManager fragmentManager;
    /**
     * May be null; DialogParams.equals treats two null bundles as equal.
     */
    @Nullable
    protected Bundle bundle;

    protected Fragment fragment;
    protected int requestCode;
    /**
     * For FragmentParams these are the shared-element views; getSharedElements returns this same
     * list.
     */
    protected List<View> views;

    protected int offsetX;
    protected int offsetY;

    protected int gravity;
    protected int animDuration;
    /**
     * Private, unlike the other fields, so subclasses read them only through isAnimated and
     * isModal, as DialogParams.isAllowDismiss does.
     */
    private boolean animated;
    private boolean modal;

    /**
     * Stores every argument as given; the bundle and views list are not copied, so the caller and
     * the params share them.
     */
    protected ScreenParams(FragmentManager fragmentManager, Bundle bundle,
                           Fragment fragment, int requestCode,
                           List<View> views, int offsetX, int offsetY,
                           int gravity, int animDuration, boolean animated,
                           boolean modal) {
        this.fragmentManager = fragmentManager;
        this.bundle = bundle;
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.views = views;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.gravity = gravity;
        this.animDuration = animDuration;
        this.animated = animated;
        this.modal = modal;
    }

    /**
     * Setters return the builder itself (typed as the subclass B), so calls can be chained.
     */
    public abstract static class ScreenParamsBuilder<B extends ScreenParamsBuilder<B>> {
        protected FragmentManager fragmentManager;
        protected Bundle bundle;
        protected Fragment fragment;
        /**
         * -1 when no request code is set; the other numbers start at 0 and the flags at false.
         */
        protected int requestCode = -1;
        protected List<View> views;
        protected int offsetX;
        protected int offsetY;
        protected int gravity;
        protected int animDuration;
        protected boolean animated;
        protected boolean modal;


        public B setModal(boolean modal) {
            this.modal = modal;
            return self();
        }

        public B setBundle(Bundle bundle) {
            this.bundle = bundle;
            return self();
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return self();
        }

        public B setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return self();
        }

        public B setAnimated(boolean animated) {
            this.animated = animated;
            return self();
        }

        public B setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return self();
        }

        public B setAnimDuration(int animDuration) {
            this.animDuration = animDuration;
            return self();
        }

        public B setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return self();
        }

        public B setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return self();
        }

        /**
         * Also written by FragmentParamsBuilder.setSharedElements, so the two overwrite each
         * other.
         */
        public B setViews(List<View> views) {
            this.views = views;
            return self();
        }

        public B setFragment(Fragment fragment) {
            this.fragment = fragment;
            return self();
        }

        /**
         * The same as setBundle: the arguments the screen is created with.
         */
        public B setArguments(Bundle arguments) {
            return setBundle(arguments);
        }

        /**
         * The same as setFragment: the fragment that receives the screen's result.
         */
        public B setTargetFragment(Fragment targetFragment) {
            return setFragment(targetFragment);
        }

        /**
         * The unchecked cast holds only when the concrete builder is a B, as with
         * DialogParamsBuilder and FragmentParamsBuilder, which pass their own type. A subclass
         * naming some other B would fail with ClassCastException where the result is used.
         */
        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * The same as getBundle.
     */
    public Bundle getArguments() {
        return bundle;
    }

    /**
     * The same as getFragment.
     */
    public Fragment getTargetFragment() {
        return fragment;
    }

    public int getGravity() {
        return gravity;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public List<View> getViews() {
        return views;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Also returned by DialogParams.isAllowDismiss.
     */
    public boolean isModal() {
        return modal;
    }

    public boolean isAnimated() {
        return animated;
    }

}
