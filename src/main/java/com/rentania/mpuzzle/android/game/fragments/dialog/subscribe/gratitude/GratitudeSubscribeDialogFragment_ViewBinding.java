/*
 * Wires the gratitude dialog's OK button to the fragment's close() method, and removes that link
 * on unbind().
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.gratitude;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class GratitudeSubscribeDialogFragment_ViewBinding implements Unbinder {

    private GratitudeSubscribeDialogFragment target;

    private View clickedView;

    public GratitudeSubscribeDialogFragment_ViewBinding(final GratitudeSubscribeDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ok_button, "method 'close'");
        clickedView = view;
        // The debouncing listener filters out rapid repeated taps, so close() does not run twice
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // The anonymous listener captures the fragment, so removing it stops the button from
        // keeping the fragment reachable.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
