/*
 * Binds the fragment_dialog_base layout, a FrameLayout root holding a close button and an inner
 * FrameLayout container, to typed final fields. inflate builds the tree and passes it to bind.
 * bind looks up the two children and exposes the root a second time as the root field. Content is
 * expected to be placed into container, while close sits alongside it in the same root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the same object as rootView and getRoot(), exposed as a public field. It has no child
   * lookup behind it.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentDialogBaseBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close,
      @NonNull FrameLayout container, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the parent supplies layout params
    // and the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBaseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id tracks the current lookup. Example: a layout with close but no container leaves id at the
    // container constant, and the message names that id.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The container id is taken from the com.evrito.mopub R class; the layout must use the same
      // id value.
      id = com.evrito.mopub.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup is made here because the root itself serves as this view, so this step can never
      // fail. It does, however, require the root to be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentDialogBaseBinding((FrameLayout) rootView, close, container, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
