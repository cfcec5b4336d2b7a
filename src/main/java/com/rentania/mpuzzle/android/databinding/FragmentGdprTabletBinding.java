/*
 * Gives typed access to the views of the fragment_gdpr_tablet layout, which has the same views as
 * the fragment_gdpr one plus a required buttons panel. bind searches beneath the root for each id
 * in field order, and the first absent view aborts with a NullPointerException carrying its
 * resource name. There are no optional views, so a returned binding is fully populated. inflate
 * builds the layout, attaches it if asked, then binds it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentGdprTabletBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button agreeButton;

    @NonNull
    public final RelativeLayout body;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView bodyText2;

    /**
     * Required here, unlike in the fragment_gdpr binding, so a layout without buttons_panel fails
     * in bind.
     */
    @NonNull
    public final LinearLayout buttonsPanel;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final LinearLayout head;

    @NonNull
    public final Button learnMoreButton;

    private FragmentGdprTabletBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
                                @NonNull RelativeLayout body, @NonNull TextView bodyText,
                                @NonNull TextView bodyText2, @NonNull LinearLayout buttonsPanel,
                                @NonNull RelativeLayout content, @NonNull LinearLayout head,
                                @NonNull Button learnMoreButton) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.body = body;
        this.bodyText = bodyText;
        this.bodyText2 = bodyText2;
        this.buttonsPanel = buttonsPanel;
        this.content = content;
        this.head = head;
        this.learnMoreButton = learnMoreButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGdprTabletBinding bind(@NonNull View view) {
        // Leaving the block reports the id of the first missing required view.
        int id;
        missingId: {
            // Each required step stores its id before the lookup. When a lookup returns null,
            // break skips everything after it and id still holds that view's id.
            id = R.id.agree_button;
            Button agreeButton = ViewBindings.findChildViewById(view, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = R.id.body;
            RelativeLayout body = ViewBindings.findChildViewById(view, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.body_text;
            TextView bodyText = ViewBindings.findChildViewById(view, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.body_text2;
            TextView bodyText2 = ViewBindings.findChildViewById(view, id);
            if (bodyText2 == null) {
                break missingId;
            }

            // Checked between body_text2 and content, so with both buttons_panel and content
            // missing, only buttons_panel is reported.
            id = R.id.buttons_panel;
            LinearLayout buttonsPanel = ViewBindings.findChildViewById(view, id);
            if (buttonsPanel == null) {
                break missingId;
            }

            // Taken from the com.appsflyer R class instead of the app's R, though the lookup still
            // searches this layout's tree.
            id = com.appsflyer.R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.head;
            LinearLayout head = ViewBindings.findChildViewById(view, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.learn_more_button;
            Button learnMoreButton = ViewBindings.findChildViewById(view, id);
            if (learnMoreButton == null) {
                break missingId;
            }

            // All eight children have been found by now; the cast additionally requires the bound
            // root to be a RelativeLayout.
            return new FragmentGdprTabletBinding((RelativeLayout) view, agreeButton, body, bodyText,
                    bodyText2, buttonsPanel, content, head, learnMoreButton);
        }
        // getResourceName expands the stored id into package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGdprTabletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGdprTabletBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false lets the inflater return the new root instead of parent, so bind
        // receives the layout root. addView attaches it afterwards when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_gdpr_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
