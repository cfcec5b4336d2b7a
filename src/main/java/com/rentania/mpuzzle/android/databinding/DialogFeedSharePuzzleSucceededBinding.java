/*
 * Binds the dialog shown after a puzzle share succeeds: a header image, a title, a close button
 * and an included content section. The content section's holder is built by
 * DialogFeedSharePuzzleSucceededContentBinding.bind. Lookups run in the order close button,
 * content, header, title, and the first absent one aborts with a NullPointerException naming its
 * id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogFeedSharePuzzleSucceededBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * A nested holder whose root is the child found under the content id; that holder's own content
   * field is the same view.
   */
  @NonNull
  public final DialogFeedSharePuzzleSucceededContentBinding content;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView title;

  /**
   * Private; bind supplies the nested holder, not the raw content view.
   */
  private DialogFeedSharePuzzleSucceededBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull DialogFeedSharePuzzleSucceededContentBinding content,
      @NonNull ImageView header, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedSharePuzzleSucceededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedSharePuzzleSucceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the layout root; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_feed_share_puzzle_succeeded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout passes every lookup and then throws ClassCastException
   * at the return.
   */
  @NonNull
  public static DialogFeedSharePuzzleSucceededBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before header and title are checked. It casts the child to
      // ConstraintLayout and may throw for its own missing views first.
      DialogFeedSharePuzzleSucceededContentBinding contentBinding = DialogFeedSharePuzzleSucceededContentBinding.bind(content);

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFeedSharePuzzleSucceededBinding((ConstraintLayout) rootView, closeButton,
          contentBinding, header, title);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
