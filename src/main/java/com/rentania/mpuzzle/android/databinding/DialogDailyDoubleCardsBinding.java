/*
 * Binds the dialog_daily_double_cards layout to typed fields: a FrameLayout root, a RelativeLayout
 * holding the cards and a nested loading-layout binding. Both inflate overloads end in bind. bind
 * looks up each required child by ID and builds the instance only when all of them are found.
 * Otherwise it throws a NullPointerException that names the missing ID. Fields are final and set
 * once in the private constructor, so an instance always holds the views of the tree it was bound
 * from.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogDailyDoubleCardsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout cardsContainer;

    @NonNull
    public final LoadingLayoutBinding loadingLayout;

    private DialogDailyDoubleCardsBinding(@NonNull final FrameLayout rootView,
            @NonNull final RelativeLayout cardsContainer,
            @NonNull final LoadingLayoutBinding loadingLayout) {
        this.rootView = rootView;
        this.cardsContainer = cardsContainer;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDailyDoubleCardsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyDoubleCardsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // it, while the code below decides attachment. parent must be non-null when attachToParent
        // is true, or addView throws.
        final View root = inflater.inflate(R.layout.dialog_daily_double_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDailyDoubleCardsBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block acts as an early exit: a failed lookup breaks out with id still
        // holding the ID just tried, so the error below names the first missing view in lookup
        // order.
        missingId: {
            id = R.id.cards_container;
            final RelativeLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardsContainer == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            final View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            // The loading child is wrapped in its own binding rather than stored as a raw View.
            final LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new DialogDailyDoubleCardsBinding((FrameLayout) rootView, cardsContainer,
                    binding_loadingLayout);
        }
        // getResourceName gives the package-qualified name, so a missing loading_layout is
        // reported in the form "package:id/loading_layout".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
