/*
 * Binds the dialog that lists the puzzles of a pack: a RelativeLayout root with a close button,
 * header, progress bar, count text, RecyclerView and title, all required. The inflate methods
 * create the view tree and pass it to bind, which resolves each ID in a fixed order and either
 * builds the binding or throws for the first absent view. IDs come from three different R classes,
 * so each lookup succeeds only if the layout's view carries the exact value used here.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogPuzzlesInPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView puzzlesCount;

  @NonNull
  public final RecyclerView puzzlesRecycleView;

  @NonNull
  public final TextView title;

  private FragmentDialogPuzzlesInPackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout header,
      @NonNull ProgressBar progressBar, @NonNull TextView puzzlesCount,
      @NonNull RecyclerView puzzlesRecycleView, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.header = header;
    this.progressBar = progressBar;
    this.puzzlesCount = puzzlesCount;
    this.puzzlesRecycleView = puzzlesRecycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPuzzlesInPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPuzzlesInPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false applies parent's layout parameters but
    // returns the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_puzzles_in_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPuzzlesInPackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_button;
      // The generic lookup is cast to the local's type on assignment, so a view with a matching ID
      // but a different class throws ClassCastException here rather than breaking out.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This ID comes from com.evrito.mopub.R, not the app's R, so the layout's progress_bar view
      // must use that same ID value.
      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.puzzles_count;
      TextView puzzlesCount = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesCount == null) {
        break missingId;
      }

      id = R.id.puzzles_recycle_view;
      RecyclerView puzzlesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesRecycleView == null) {
        break missingId;
      }

      // title is also resolved through another library's R class, not the app's, so the layout's
      // title view needs that same ID value.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentDialogPuzzlesInPackBinding((RelativeLayout) rootView, closeButton, header,
          progressBar, puzzlesCount, puzzlesRecycleView, title);
    }
    // id holds the last ID tried: if puzzles_count is missing, close_button, header and
    // progress_bar were found first, and the message ends with puzzles_count's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
