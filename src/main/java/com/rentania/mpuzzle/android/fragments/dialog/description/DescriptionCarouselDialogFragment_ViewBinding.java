/*
 * Wires a DescriptionCarouselDialogFragment to its layout. The constructor finds each view under
 * the source view by resource id and stores it in a fragment field, then attaches debounced click
 * listeners that call three fragment handlers. The three clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears every field and listener, and may run only once
 * per binding.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class DescriptionCarouselDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses a null here to detect a second call.
     */
    private DescriptionCarouselDialogFragment target;
    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View closeDescriptionView;
    private View descriptionBadgeView;
    private View leftSolveButtonView;

    public DescriptionCarouselDialogFragment_ViewBinding(DescriptionCarouselDialogFragment fragment, View source) {
        target = fragment;

        // The required lookups throw when the id is missing from the layout or the view has a
        // different type; the quoted field name appears in that error.
        fragment.mUncompletedWoodFrame = Utils.findRequiredViewAsType(source, R.id.uncompleted_wood_frame, "field 'mUncompletedWoodFrame'", ImageView.class);
        fragment.mImageBackground = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBackground'", ImageView.class);
        // Resolves its id through a different R class than the other lookups, so the layout must
        // use that same id.
        fragment.mImage = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'mImage'", ImageView.class);
        fragment.mDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionLayout'", FrameLayout.class);
        fragment.mDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.descr_title, "field 'mDescriptionTitle'", TextView.class);
        fragment.mDescriptionBody = Utils.findRequiredViewAsType(source, R.id.descr_body, "field 'mDescriptionBody'", TextView.class);
        // The only optional lookup: mRightSolveButton stays null when the layout lacks
        // right_solve_button, so the fragment must check it before use.
        fragment.mRightSolveButton = Utils.findOptionalViewAsType(source, R.id.right_solve_button, "field 'mRightSolveButton'", Button.class);
        fragment.mDescriptionLockedTitle = Utils.findRequiredViewAsType(source, R.id.description_locked_title, "field 'mDescriptionLockedTitle'", TextView.class);
        fragment.mDescriptionLockedMessage = Utils.findRequiredViewAsType(source, R.id.description_locked_message, "field 'mDescriptionLockedMessage'", TextView.class);
        fragment.mBottomDivider = Utils.findRequiredViewAsType(source, R.id.bottom_divider, "field 'mBottomDivider'", ImageView.class);
        fragment.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", RelativeLayout.class);
        fragment.mNotSolverContainer = Utils.findRequiredViewAsType(source, R.id.not_solved, "field 'mNotSolverContainer'", LinearLayout.class);
        fragment.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", RelativeLayout.class);
        fragment.mScroller = Utils.findRequiredViewAsType(source, R.id.description_scroll, "field 'mScroller'", ScrollView.class);

        View view;
        // The quoted method name appears only in the error thrown when close_description is
        // missing.
        view = Utils.findRequiredView(source, R.id.close_description, "method 'onCloseDescriptionClick'");
        closeDescriptionView = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onCloseDescriptionClick();
            }
        });

        // Same pattern as above: the view is required, kept for unbind, and routed to
        // onDescriptionBadgeClick through a debounced listener.
        view = Utils.findRequiredView(source, R.id.description_badge, "method 'onDescriptionBadgeClick'");
        descriptionBadgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onDescriptionBadgeClick();
            }
        });

        // Same pattern again for left_solve_button, unlike the right button, which is only looked
        // up and gets no listener here.
        view = Utils.findRequiredView(source, R.id.left_solve_button, "method 'onLeftSolveButtonClick'");
        leftSolveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLeftSolveButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        DescriptionCarouselDialogFragment fragment = target;
        // A second unbind throws instead of silently clearing already-null fields.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer refers to the fragment.
        target = null;

        fragment.mUncompletedWoodFrame = null;
        fragment.mImageBackground = null;
        fragment.mImage = null;
        fragment.mDescriptionLayout = null;
        fragment.mDescriptionTitle = null;
        fragment.mDescriptionBody = null;
        fragment.mRightSolveButton = null;
        fragment.mDescriptionLockedTitle = null;
        fragment.mDescriptionLockedMessage = null;
        fragment.mBottomDivider = null;
        fragment.mImageContainer = null;
        fragment.mNotSolverContainer = null;
        fragment.mBackground = null;
        fragment.mScroller = null;

        // Removing each listener stops the views from calling into the fragment after unbind; the
        // view fields are then cleared.
        closeDescriptionView.setOnClickListener(null);
        closeDescriptionView = null;
        descriptionBadgeView.setOnClickListener(null);
        descriptionBadgeView = null;
        leftSolveButtonView.setOnClickListener(null);
        leftSolveButtonView = null;
    }
}
