/*
 * Binds the dialog_difficulty_selection layout, a ConstraintLayout root, to eight required
 * children: a hand animation, a nested button binding, two rounded collect images, a nested
 * loading binding, a rotate checkbox, a warning text and a spacer. inflate parses the layout and
 * delegates to bind, which resolves the children in a fixed order and hands them to the private
 * constructor. The button and loading children are not stored as plain views. They are wrapped by
 * their own bindings, so their inner views are reached through those objects, for example
 * button.buttonPlayText. Any missing child aborts binding with a NullPointerException naming its
 * resource.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;
import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogDifficultySelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimatedHandClickView animatedHandClickView;

    /**
     * Nested binding whose root is the view found under R.id.button.
     */
    @NonNull
    public final DialogDifficultySelectionButtonBinding button;

    @NonNull
    public final RoundedImageView collectImageLeft;

    @NonNull
    public final RoundedImageView collectImageRight;

    /**
     * Nested binding whose root is the view found under R.id.loading.
     */
    @NonNull
    public final LoadingLayoutBinding loading;

    @NonNull
    public final AppCompatCheckBox rotateCheckBox;

    @NonNull
    public final TextView warning;

    /**
     * A Space view; it draws nothing but is still a required child, so bind fails if the layout
     * lacks it.
     */
    @NonNull
    public final Space warningBottomSide;

    private DialogDifficultySelectionBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AnimatedHandClickView animatedHandClickView,
            @NonNull final DialogDifficultySelectionButtonBinding button,
            @NonNull final RoundedImageView collectImageLeft,
            @NonNull final RoundedImageView collectImageRight,
            @NonNull final LoadingLayoutBinding loading,
            @NonNull final AppCompatCheckBox rotateCheckBox,
            @NonNull final TextView warning, @NonNull final Space warningBottomSide) {
        this.rootView = rootView;
        this.animatedHandClickView = animatedHandClickView;
        this.button = button;
        this.collectImageLeft = collectImageLeft;
        this.collectImageRight = collectImageRight;
        this.loading = loading;
        this.rotateCheckBox = rotateCheckBox;
        this.warning = warning;
        this.warningBottomSide = warningBottomSide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDifficultySelectionBinding inflate(@NonNull final LayoutInflater inflater) {
        // Convenience overload: no parent, and the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDifficultySelectionBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent is used here only for layout params, and attachment happens explicitly below, so
        // both cases share one bind path. A true attachToParent needs a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_difficulty_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDifficultySelectionBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in field order, and a break leaves id at the ID that failed. For example, if
        // animatedHandClickView and button are found but collect_image_left is absent, id equals
        // R.id.collect_image_left when the block exits, and the thrown message names that ID.
        missingId: {
            id = R.id.animatedHandClickView;
            final AnimatedHandClickView animatedHandClickView = ViewBindings.findChildViewById(rootView, id);
            if (animatedHandClickView == null) {
                break missingId;
            }

            id = R.id.button;
            final View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Binding the button child here means a missing view inside the button layout, such as
            // button_ad_image, makes DialogDifficultySelectionButtonBinding.bind throw its own
            // NullPointerException before this method continues.
            final DialogDifficultySelectionButtonBinding binding_button = DialogDifficultySelectionButtonBinding.bind(button);

            id = R.id.collect_image_left;
            final RoundedImageView collectImageLeft = ViewBindings.findChildViewById(rootView, id);
            if (collectImageLeft == null) {
                break missingId;
            }

            id = R.id.collect_image_right;
            final RoundedImageView collectImageRight = ViewBindings.findChildViewById(rootView, id);
            if (collectImageRight == null) {
                break missingId;
            }

            id = R.id.loading;
            final View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The loading child becomes a LoadingLayoutBinding before the remaining lookups run.
            final LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

            id = R.id.rotateCheckBox;
            final AppCompatCheckBox rotateCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (rotateCheckBox == null) {
                break missingId;
            }

            id = R.id.warning;
            final TextView warning = ViewBindings.findChildViewById(rootView, id);
            if (warning == null) {
                break missingId;
            }

            id = R.id.warningBottomSide;
            final Space warningBottomSide = ViewBindings.findChildViewById(rootView, id);
            if (warningBottomSide == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a layout with another root type throws
            // ClassCastException.
            return new DialogDifficultySelectionBinding((ConstraintLayout) rootView, animatedHandClickView,
                    binding_button, collectImageLeft, collectImageRight, binding_loading,
                    rotateCheckBox, warning, warningBottomSide);
        }
        // Reached only through a break, so id always holds one of the required IDs tried above.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
