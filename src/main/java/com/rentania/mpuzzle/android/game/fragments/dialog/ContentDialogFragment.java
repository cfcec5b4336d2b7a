/*
 * Wraps the subclass content in a root layout picked by isFullScreen before the base class places
 * it. If getContentAreaId returns a positive id, the content goes into that view inside the root;
 * otherwise it goes straight into the root as a centred wrap-content child. Any view with the
 * close id inside the root closes the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentania.mpuzzle.cn.R;

abstract public class ContentDialogFragment extends BaseDialogFragment {

    protected View mContentView;

    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup contentLayout = (ViewGroup) inflater.inflate(getRootLayoutId(), container, false);
        // The default of 0 puts the content directly into the root with getContentLayoutParams.
        if(getContentAreaId() > 0) {
            mContentView = super.getContentView(inflater, contentLayout.findViewById(getContentAreaId()));
            ((ViewGroup) contentLayout.findViewById(getContentAreaId())).addView(mContentView);
        } else {
            mContentView =  super.getContentView(inflater, contentLayout);
            contentLayout.addView(mContentView, getContentLayoutParams());
        }

        View closeButton = contentLayout.findViewById(R.id.close);
        if (closeButton != null) {
            // Unlike the base close button, this listener closes even when the dialog is not
            // cancelable.
            closeButton.setOnClickListener(view -> close());
        }

        return contentLayout;
    }

    protected int getRootLayoutId() {
        return isFullScreen() ? R.layout.fragment_dialog_content_full : R.layout.fragment_dialog_content_dialog;
    }

    protected int getContentAreaId() {
        return 0;
    }
}
