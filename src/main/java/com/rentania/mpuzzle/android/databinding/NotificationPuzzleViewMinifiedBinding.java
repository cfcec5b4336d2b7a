/*
 * Binds the minified puzzle notification layout. inflate builds the layout and passes its root to
 * bind. bind finds the avatar, frame and puzzle images under that root and returns them in one
 * holder whose fields never change. The root FrameLayout is exposed twice, through getRoot and
 * through the content field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class NotificationPuzzleViewMinifiedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView puzzle;

  private NotificationPuzzleViewMinifiedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatar, @NonNull FrameLayout content, @NonNull ImageView frame,
      @NonNull ImageView puzzle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.frame = frame;
    this.puzzle = puzzle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPuzzleViewMinifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPuzzleViewMinifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params for the root. Attaching is done by
    // hand below, so bind always receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.notification_puzzle_view_minified, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPuzzleViewMinifiedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // content is the root itself, so it is cast here and not searched for. findChildViewById
      // only searches the views below rootView, never rootView itself. This step cannot fail as
      // missing, but a root that is not a FrameLayout throws ClassCastException.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.puzzle;
      ImageView puzzle = ViewBindings.findChildViewById(rootView, id);
      if (puzzle == null) {
        break missingId;
      }

      return new NotificationPuzzleViewMinifiedBinding((FrameLayout) rootView, avatar, content,
          frame, puzzle);
    }
    // For example, if avatar is found but frame is not, id still holds R.id.frame when the block
    // is left. The message then ends with the frame ID's resource name, and puzzle is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
