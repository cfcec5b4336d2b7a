/*
 * Binds the fragment_gdpr layout, a RelativeLayout root with button, text and container views, to
 * typed fields. Every child view is required: bind looks each one up in field order and throws a
 * NullPointerException naming the first it cannot find, so a returned binding never holds a null
 * field. The inflate overloads create the layout and route its root through bind.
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

public final class FragmentGdprBinding implements ViewBinding {
    /**
     * Set from the view given to bind, cast to RelativeLayout; another root type throws
     * ClassCastException in bind.
     */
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

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final LinearLayout head;

    @NonNull
    public final Button learnMoreButton;

    private FragmentGdprBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
                          @NonNull RelativeLayout body, @NonNull TextView bodyText,
                          @NonNull TextView bodyText2, @NonNull RelativeLayout content,
                          @NonNull LinearLayout head, @NonNull Button learnMoreButton) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.body = body;
        this.bodyText = bodyText;
        this.bodyText2 = bodyText2;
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
    public static FragmentGdprBinding bind(@NonNull View view) {
        // Leaving the block reports the id of the first missing required view.
        int id;
        missingId: {
            // Checks run in this order and stop at the first miss. If only body_text2 is absent,
            // three lookups pass and id is left at R.id.body_text2, which the message then names.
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

            // This id comes from the com.appsflyer R class rather than the app's R, but it is
            // searched for in the same inflated tree as the others.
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

            return new FragmentGdprBinding((RelativeLayout) view, agreeButton, body, bodyText, bodyText2,
                    content, head, learnMoreButton);
        }
        // Reached only via break, with id naming the missing view; getResourceName turns it into a
        // readable package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToParent false makes the inflater return the layout root for bind. parent still
        // supplies layout params, and addView attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gdpr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
