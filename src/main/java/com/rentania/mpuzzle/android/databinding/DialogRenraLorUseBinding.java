/*
 * Binds a reward dialog inflated from the dialog_cross_bonus_use layout: a ConstraintLayout root
 * holding a shine image, a bonus FrameLayout, a coins-bag image, a stroked reward text and a
 * ribbon text. inflate delegates to bind, which requires five children by ID and throws a
 * NullPointerException naming the first missing one. The dialogContent field is not looked up; it
 * is the root itself, so getRoot and dialogContent return the same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.cn.R;

public final class DialogRenraLorUseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bagShine;

    @NonNull
    public final FrameLayout bonusContent;

    @NonNull
    public final ImageView coinsBag;

    /**
     * The same object as the root, assigned in bind without a lookup.
     */
    @NonNull
    public final ConstraintLayout dialogContent;

    /**
     * The lookup result is assigned to a StrokedTextView, so a reward_text of any other class
     * throws ClassCastException at that assignment.
     */
    @NonNull
    public final StrokedTextView rewardText;

    @NonNull
    public final TextView ribbon;

    private DialogRenraLorUseBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView bagShine,
            @NonNull final FrameLayout bonusContent,
            @NonNull final ImageView coinsBag,
            @NonNull final ConstraintLayout dialogContent,
            @NonNull final StrokedTextView rewardText,
            @NonNull final TextView ribbon) {
        this.rootView = rootView;
        this.bagShine = bagShine;
        this.bonusContent = bonusContent;
        this.coinsBag = coinsBag;
        this.dialogContent = dialogContent;
        this.rewardText = rewardText;
        this.ribbon = ribbon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRenraLorUseBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenraLorUseBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // parent supplies layout params only. addView below attaches the root when asked and needs
        // a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_cross_bonus_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenraLorUseBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run bag_shine, bonus_content, coins_bag, reward_text, ribbon, and a break leaves
        // id at the ID that failed.
        missingId: {
            id = R.id.bag_shine;
            final ImageView bagShine = ViewBindings.findChildViewById(rootView, id);
            if (bagShine == null) {
                break missingId;
            }

            id = R.id.bonus_content;
            final FrameLayout bonusContent = ViewBindings.findChildViewById(rootView, id);
            if (bonusContent == null) {
                break missingId;
            }

            id = R.id.coins_bag;
            final ImageView coinsBag = ViewBindings.findChildViewById(rootView, id);
            if (coinsBag == null) {
                break missingId;
            }

            // No lookup and no break: the root is reused as dialogContent, so this step can fail
            // only through the cast, which throws ClassCastException for a root that is not a
            // ConstraintLayout.
            final ConstraintLayout dialogContent = (ConstraintLayout) rootView;

            id = R.id.reward_text;
            final StrokedTextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            id = R.id.ribbon;
            final TextView ribbon = ViewBindings.findChildViewById(rootView, id);
            if (ribbon == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as dialogContent.
            return new DialogRenraLorUseBinding((ConstraintLayout) rootView, bagShine, bonusContent,
                    coinsBag, dialogContent, rewardText, ribbon);
        }
        // Reached only through a break. For example, a layout without the ribbon yields a message
        // carrying the package-qualified ribbon ID.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
