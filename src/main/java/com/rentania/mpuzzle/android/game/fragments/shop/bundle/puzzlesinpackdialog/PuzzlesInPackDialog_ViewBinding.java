/*
 * Binds the pack-contents dialog's title, puzzle count, puzzle list and progress bar to the
 * dialog's fields and routes taps on the close button to onCloseClick(). unbind() reverses this
 * once, nulling the fields and detaching the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PuzzlesInPackDialog_ViewBinding implements Unbinder {

    private PuzzlesInPackDialog target;

    private View clickedView;

    public PuzzlesInPackDialog_ViewBinding(final PuzzlesInPackDialog target, View source) {
        this.target = target;

        View view;
        // The ids come from three R classes: the title from the one imported here, the others from
        // fully qualified ones. Each must resolve to a view inside source, or the lookup throws.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPuzzlesCount = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.puzzles_count, "field 'mPuzzlesCount'", TextView.class);
        target.mPuzzlesRecycleView = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.puzzles_recycle_view, "field 'mPuzzlesRecycleView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, com.rentania.mpuzzle.cn.R.id.close_button, "method 'onCloseClick'");
        clickedView = view;
        // Debounced so that rapid repeated taps do not call onCloseClick() several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target first makes repeat calls throw; removing the listener frees the
        // dialog, which the anonymous listener captures.
        PuzzlesInPackDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mPuzzlesCount = null;
        target.mPuzzlesRecycleView = null;
        target.mProgressBar = null;

        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
