/*
 * Binds the fragment_loadable layout, a FrameLayout root holding two required FrameLayouts, one
 * for content and one for an indicator. bind throws a NullPointerException naming whichever is
 * missing first, and inflate builds the layout and binds its root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class FragmentLoadableBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final FrameLayout indicator;

    private FragmentLoadableBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
                              @NonNull FrameLayout indicator) {
        this.rootView = rootView;
        this.content = content;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoadableBinding bind(@NonNull View view) {
        // Leaving the block reports the id of the first missing required view.
        int id;
        missingId: {
            // R here is the imported com.appsflyer.R, so the content id comes from that class,
            // while indicator and the layout use the app's R written out in full.
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }

            // Reached only if content was found; a missing indicator leaves id at this value for
            // the message.
            id = com.rentania.mpuzzle.cn.R.id.indicator;
            FrameLayout indicator = ViewBindings.findChildViewById(view, id);
            if (indicator == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a FrameLayout.
            return new FragmentLoadableBinding((FrameLayout) view, content, indicator);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentLoadableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoadableBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes the inflater return the root itself for bind; addView
        // attaches afterwards and needs a non-null parent.
        View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.fragment_loadable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
