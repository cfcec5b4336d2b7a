/*
 * Binds the dialog_difficulty_selection_header layout, which is inflated directly into a caller's
 * container. Unlike the other bindings here, every child is optional: bind looks up each ID, keeps
 * null where the view is absent and never throws for a missing view. A found reward layout is
 * wrapped in its own DialogDifficultySelectionRewardBinding. Callers must null-check all three
 * fields.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogDifficultySelectionHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Null when the inflated layout has no headerBottomSide view.
     */
    @Nullable
    public final Space headerBottomSide;

    @Nullable
    public final Group rewardGroup;

    /**
     * Null exactly when no rewardLayout child was found, because bind creates this binding only
     * for a found view.
     */
    @Nullable
    public final DialogDifficultySelectionRewardBinding rewardLayout;

    private DialogDifficultySelectionHeaderBinding(@NonNull final View rootView,
            @Nullable final Space headerBottomSide, @Nullable final Group rewardGroup,
            @Nullable final DialogDifficultySelectionRewardBinding rewardLayout) {
        this.rootView = rootView;
        this.headerBottomSide = headerBottomSide;
        this.rewardGroup = rewardGroup;
        this.rewardLayout = rewardLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDifficultySelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null container with the message "parent" before inflating.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.dialog_difficulty_selection_header, parent);
        return bind(parent);
    }

    @NonNull
    public static DialogDifficultySelectionHeaderBinding bind(@NonNull final View rootView) {
        // There is no labeled block here: a lookup that returns null is kept as null instead of
        // aborting.
        final Space headerBottomSide = ViewBindings.findChildViewById(rootView, R.id.headerBottomSide);
        final Group rewardGroup = ViewBindings.findChildViewById(rootView, R.id.rewardGroup);
        final View rewardLayout = ViewBindings.findChildViewById(rootView, R.id.rewardLayout);
        // The nested binding is built only for an existing view, so bind is never called with
        // null.
        final DialogDifficultySelectionRewardBinding binding_rewardLayout
                = rewardLayout != null ? DialogDifficultySelectionRewardBinding.bind(rewardLayout) : null;

        return new DialogDifficultySelectionHeaderBinding(rootView, headerBottomSide, rewardGroup,
                binding_rewardLayout);
    }
}
