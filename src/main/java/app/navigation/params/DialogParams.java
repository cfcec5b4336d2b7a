package app.navigation.params;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.BundleUtils;

import java.util.List;
import java.util.Objects;

/**
 * Params that open a dialog of a given BaseDialogFragment class.
 */
public class DialogParams extends ScreenParams {

    private Class<? extends BaseDialogFragment> dialogClass;
    private boolean keepOnBack;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // An exact class match is required, so a subclass of DialogParams never equals one.
        if (o == null || o.getClass() != DialogParams.class) {
            return false;
        }

        DialogParams item = (DialogParams) o;
        // Equal when the dialog classes match and either both bundles are null or both match
        // through BundleUtils. Throws if dialogClass is null.
        return this.dialogClass.equals(item.dialogClass) &&
                (this.bundle == null && item.bundle == null ||
                this.bundle != null && item.bundle != null &&
                        BundleUtils.areBundlesEqual(this.bundle, item.bundle));
    }

    /**
     * Hashes only dialogClass, which stays consistent with equals since equal params share the
     * class.
     */
    @Override
    public int hashCode() {
        return Objects.hash(dialogClass);
    }



    public Class<? extends BaseDialogFragment> getDialogClass() {
        return dialogClass;
    }

    public boolean isKeepOnBack() {
        return keepOnBack;
    }


    private DialogParams(Class<? extends BaseDialogFragment> dialogClass, FragmentManager fragmentManager,
                         Bundle bundle, Fragment fragment, int requestCode, List<View> views,
                         int offsetX, int offsetY, int gravity, int animDuration,
                         boolean keepOnBack, boolean animated, boolean modal) {
        super(fragmentManager, bundle, fragment, requestCode,
                views, offsetX, offsetY, gravity, animDuration, animated, modal);
        this.dialogClass = dialogClass;
        this.keepOnBack = keepOnBack;
    }


    public static class DialogParamsBuilder extends ScreenParamsBuilder {

        private Class<? extends BaseDialogFragment> dialogClass;
        private boolean keepOnBack;

        public DialogParams build() {
            return new DialogParams(dialogClass, fragmentManager, bundle, fragment, requestCode,
                    views, offsetX, offsetY, gravity,
                    animDuration, keepOnBack, animated, modal);
        }

        /**
         * Only this setter returns the builder, so it can start a chain but nothing can follow it.
         */
        public DialogParamsBuilder setDialogClass(Class<? extends BaseDialogFragment> dialogClass) {
            this.dialogClass = dialogClass;
            return this;
        }

        public void setKeepOnBack(boolean keepOnBack) {
            this.keepOnBack = keepOnBack;
        }

    }

}
