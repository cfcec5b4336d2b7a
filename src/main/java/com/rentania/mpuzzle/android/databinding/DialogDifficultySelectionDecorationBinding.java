/*
 * Binds the dialog_difficulty_selection_decoration layout, which is inflated directly into a
 * caller's container: a close icon, a top spacer, a title text and a title panel made of three
 * images. inflate requires that container, inflates into it and then binds the container itself as
 * the root. bind resolves six required children in order and throws a NullPointerException naming
 * the first missing one, so no instance is built from a partial lookup.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogDifficultySelectionDecorationBinding implements ViewBinding {
    /**
     * The caller's container, not a view created by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final Space frameTopSide;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView titlePanel;

    @NonNull
    public final ImageView titlePanelBegin;

    @NonNull
    public final ImageView titlePanelEnd;

    private DialogDifficultySelectionDecorationBinding(@NonNull final View rootView,
            @NonNull final ImageView closeIcon, @NonNull final Space frameTopSide,
            @NonNull final TextView title, @NonNull final ImageView titlePanel,
            @NonNull final ImageView titlePanelBegin, @NonNull final ImageView titlePanelEnd) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.frameTopSide = frameTopSide;
        this.title = title;
        this.titlePanel = titlePanel;
        this.titlePanelBegin = titlePanelBegin;
        this.titlePanelEnd = titlePanelEnd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDifficultySelectionDecorationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // Attaches the inflated children to parent, which becomes the binding's root below.
        inflater.inflate(R.layout.dialog_difficulty_selection_decoration, parent);
        return bind(parent);
    }

    @NonNull
    public static DialogDifficultySelectionDecorationBinding bind(@NonNull final View rootView) {
        int id;
        // A failed lookup breaks out with id set to the ID just tried. For example, if closeIcon
        // and frameTopSide exist but the title does not, id holds the title ID when the error is
        // built.
        missingId: {
            id = R.id.closeIcon;
            final ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.frameTopSide;
            final Space frameTopSide = ViewBindings.findChildViewById(rootView, id);
            if (frameTopSide == null) {
                break missingId;
            }

            // The title ID comes from the butterknife library's R class rather than the app's R,
            // so this lookup succeeds only if the layout's title view uses that same ID.
            id = butterknife.R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titlePanel;
            final ImageView titlePanel = ViewBindings.findChildViewById(rootView, id);
            if (titlePanel == null) {
                break missingId;
            }

            id = R.id.titlePanelBegin;
            final ImageView titlePanelBegin = ViewBindings.findChildViewById(rootView, id);
            if (titlePanelBegin == null) {
                break missingId;
            }

            id = R.id.titlePanelEnd;
            final ImageView titlePanelEnd = ViewBindings.findChildViewById(rootView, id);
            if (titlePanelEnd == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View container works as the root.
            return new DialogDifficultySelectionDecorationBinding(rootView, closeIcon, frameTopSide,
                    title, titlePanel, titlePanelBegin, titlePanelEnd);
        }
        // Reached only through a break, so id always names a required child.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
