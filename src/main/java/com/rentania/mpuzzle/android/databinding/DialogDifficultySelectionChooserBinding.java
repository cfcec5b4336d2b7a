/*
 * Binds the dialog_difficulty_selection_chooser layout, whose children are inflated straight into
 * a container the caller supplies rather than under a root of their own. So inflate requires a
 * parent and binds that parent as the root, and getRoot returns the container the caller already
 * holds. bind requires both children, a spacer and a chooser view, and throws a
 * NullPointerException naming whichever one is missing first.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogDifficultySelectionChooserBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever container the layout was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Space difficultyChooserBottomSide;

    @NonNull
    public final View difficultyChooserView;

    private DialogDifficultySelectionChooserBinding(@NonNull final View rootView,
            @NonNull final Space difficultyChooserBottomSide,
            @NonNull final View difficultyChooserView) {
        this.rootView = rootView;
        this.difficultyChooserBottomSide = difficultyChooserBottomSide;
        this.difficultyChooserView = difficultyChooserView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDifficultySelectionChooserBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails at once with the message "parent" when no container is given, since the layout has
        // no root of its own to inflate into.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the layout's views directly to parent.
        inflater.inflate(R.layout.dialog_difficulty_selection_chooser, parent);
        // bind then looks the IDs up under parent, which now holds the newly added children.
        return bind(parent);
    }

    @NonNull
    public static DialogDifficultySelectionChooserBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.difficultyChooserBottomSide;
            final Space difficultyChooserBottomSide = ViewBindings.findChildViewById(rootView, id);
            if (difficultyChooserBottomSide == null) {
                break missingId;
            }

            id = R.id.difficultyChooserView;
            final View difficultyChooserView = ViewBindings.findChildViewById(rootView, id);
            if (difficultyChooserView == null) {
                break missingId;
            }

            // No cast is needed, because the root stays a plain View.
            return new DialogDifficultySelectionChooserBinding(rootView, difficultyChooserBottomSide,
                    difficultyChooserView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
