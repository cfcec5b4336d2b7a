/*
 * Binds the dialog_difficulty_selection_button layout: a ConstraintLayout root with an ad image, a
 * play-label text and a plain View anchor. It works standalone through inflate and also as a
 * nested binding, because DialogDifficultySelectionBinding.bind passes its R.id.button child to
 * bind here. bind requires all three children and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogDifficultySelectionButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonAdImage;

    @NonNull
    public final TextView buttonPlayText;

    /**
     * Held as a plain View, so any widget type in the layout satisfies this lookup.
     */
    @NonNull
    public final View videoMarkAnchor;

    private DialogDifficultySelectionButtonBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView buttonAdImage, @NonNull final TextView buttonPlayText,
            @NonNull final View videoMarkAnchor) {
        this.rootView = rootView;
        this.buttonAdImage = buttonAdImage;
        this.buttonPlayText = buttonPlayText;
        this.videoMarkAnchor = videoMarkAnchor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDifficultySelectionButtonBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDifficultySelectionButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent supplies layout params only. addView below attaches the root when asked and needs
        // a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_difficulty_selection_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDifficultySelectionButtonBinding bind(@NonNull final View rootView) {
        int id;
        // The checks run in the order ad image, play text, anchor; the first null breaks out with
        // id still set to that ID.
        missingId: {
            id = R.id.button_ad_image;
            final ImageView buttonAdImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdImage == null) {
                break missingId;
            }

            id = R.id.buttonPlayText;
            final TextView buttonPlayText = ViewBindings.findChildViewById(rootView, id);
            if (buttonPlayText == null) {
                break missingId;
            }

            id = R.id.video_mark_anchor;
            final View videoMarkAnchor = ViewBindings.findChildViewById(rootView, id);
            if (videoMarkAnchor == null) {
                break missingId;
            }

            // Because of the cast, the view passed in, including a child handed over by a parent
            // binding, must be a ConstraintLayout.
            return new DialogDifficultySelectionButtonBinding((ConstraintLayout) rootView,
                    buttonAdImage, buttonPlayText, videoMarkAnchor);
        }
        // For example, a missing play text yields a message ending in the package-qualified
        // buttonPlayText name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
