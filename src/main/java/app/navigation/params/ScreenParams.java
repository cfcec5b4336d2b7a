package app.navigation.params;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Shared screen options for dialogs and fragments; instances are only built through subclass
 * builders.
 */
public abstract class ScreenParams {

    protected FragmentManager fragmentManager;
    /**
     * May be null when a screen is opened without arguments.
     */
    @Nullable
    protected Bundle bundle;

    protected Fragment fragment;
    protected int requestCode;
    protected List<View> views;

    protected int offsetX;
    protected int offsetY;

    protected int gravity;
    protected int animDuration;
    private boolean animated;
    private boolean modal;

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
     * Setters return nothing, so calls cannot be chained except where a subclass setter returns
     * the builder.
     */
    public abstract static class ScreenParamsBuilder {
        protected FragmentManager fragmentManager;
        protected Bundle bundle;
        protected Fragment fragment;
        /**
         * Defaults to -1 unless setRequestCode is called; every other numeric option defaults to
         * 0.
         */
        protected int requestCode = -1;
        protected List<View> views;
        protected int offsetX;
        protected int offsetY;
        protected int gravity;
        protected int animDuration;
        protected boolean animated;
        protected boolean modal;


        public void setModal(boolean modal) {
            this.modal = modal;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void setAnimated(boolean animated) {
            this.animated = animated;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public void setAnimDuration(int animDuration) {
            this.animDuration = animDuration;
        }

        public void setOffsetX(int offsetX) {
            this.offsetX = offsetX;
        }

        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }

        /**
         * The list is stored as given, not copied, so later changes by the caller show up in the
         * built params.
         */
        public void setViews(List<View> views) {
            this.views = views;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }
    }

    public Bundle getBundle() {
        return bundle;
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

    public boolean isModal() {
        return modal;
    }

    public boolean isAnimated() {
        return animated;
    }

}
