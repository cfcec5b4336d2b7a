/*
 * Butter Knife binding for the probability dialog. The constructor finds the text view and the
 * close button in the source view, failing if either is missing. It then wires a debounced click
 * on the button that calls closeDialog. unbind clears the text field and the click listener, and
 * refuses to run twice.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

public class DialogCardRewardProbability_ViewBinding implements Unbinder {
    private DialogCardRewardProbability target;

    private View closeView;

    @UiThread
    public DialogCardRewardProbability_ViewBinding(final DialogCardRewardProbability target, View source) {
        this.target = target;

        View view;
        target.mProbabilitiesText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.probabilities_text, "field 'mProbabilitiesText'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.close, "method 'closeDialog'");
        closeView = view;
        // Butter Knife's debouncing listener ignores a second tap that arrives before the first
        // one's click has been handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCardRewardProbability target = this.target;
        // A null target marks bindings that were already cleared, so a second unbind throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mProbabilitiesText = null;

        closeView.setOnClickListener(null);
        closeView = null;

    }
}
