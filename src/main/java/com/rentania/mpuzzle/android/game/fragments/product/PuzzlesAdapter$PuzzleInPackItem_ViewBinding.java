/*
 * Fills the picture holder's image and progress fields from its item view. Missing views or views
 * of the wrong type cause a failure, and unbind nulls the fields again.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.Utils;

public class PuzzlesAdapter$PuzzleInPackItem_ViewBinding implements Unbinder {
  private PuzzlesAdapter.PuzzleInPackItem target;

  @UiThread
  public PuzzlesAdapter$PuzzleInPackItem_ViewBinding(PuzzlesAdapter.PuzzleInPackItem target,
      View source) {
    this.target = target;

    target.mPuzzleImage = Utils.findRequiredViewAsType(source, R.id.puzzle_image, "field 'mPuzzleImage'", ImageView.class);
    // The progress bar's id comes from a different resource class than the image's id.
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzlesAdapter.PuzzleInPackItem target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPuzzleImage = null;
    target.mProgressBar = null;
  }
}
