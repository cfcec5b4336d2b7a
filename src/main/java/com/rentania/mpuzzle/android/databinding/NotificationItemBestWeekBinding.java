/*
 * Wraps an inflated notification_item_best_week view tree in one object holding the CardView root
 * and seven required children: a close image, a description, a title, a grid and three
 * NotificationPuzzleView views. Callers inflate it through one of the two inflate overloads or
 * pass an existing view to bind, and both routes end in bind. bind looks up each id in a fixed
 * order and returns a binding only when every lookup succeeds. The first id with no matching view
 * is reported by resource name in a thrown NullPointerException.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationPuzzleView;
import com.rentania.mpuzzle.cn.R;

public final class NotificationItemBestWeekBinding implements ViewBinding {
  /**
   * Root of the weekly card; bind casts the given view to CardView, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  /**
   * The three puzzle views are separate required fields, so the layout must hold exactly these
   * three ids even if fewer puzzles are shown.
   */
  @NonNull
  public final NotificationPuzzleView puzzle1;

  @NonNull
  public final NotificationPuzzleView puzzle2;

  @NonNull
  public final NotificationPuzzleView puzzle3;

  @NonNull
  public final GridLayout puzzlesGrid;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances are built only by bind after all seven lookups found their views.
   */
  private NotificationItemBestWeekBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull TextView description, @NonNull NotificationPuzzleView puzzle1,
      @NonNull NotificationPuzzleView puzzle2, @NonNull NotificationPuzzleView puzzle3,
      @NonNull GridLayout puzzlesGrid, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.puzzle1 = puzzle1;
    this.puzzle2 = puzzle2;
    this.puzzle3 = puzzle3;
    this.puzzlesGrid = puzzlesGrid;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBestWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBestWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card, not the parent, is returned; the parent still determines
    // the root's layout params.
    View root = inflater.inflate(R.layout.notification_item_best_week, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBestWeekBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The view with this id must be a NotificationPuzzleView; any other view class fails with
      // ClassCastException rather than being reported as missing.
      id = R.id.puzzle1;
      NotificationPuzzleView puzzle1 = ViewBindings.findChildViewById(rootView, id);
      if (puzzle1 == null) {
        break missingId;
      }

      id = R.id.puzzle2;
      NotificationPuzzleView puzzle2 = ViewBindings.findChildViewById(rootView, id);
      if (puzzle2 == null) {
        break missingId;
      }

      id = R.id.puzzle3;
      NotificationPuzzleView puzzle3 = ViewBindings.findChildViewById(rootView, id);
      if (puzzle3 == null) {
        break missingId;
      }

      id = R.id.puzzles_grid;
      GridLayout puzzlesGrid = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesGrid == null) {
        break missingId;
      }

      // Taken from butterknife.R rather than the app's R, so this matches whichever view in the
      // layout carries that id value.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new NotificationItemBestWeekBinding((CardView) rootView, close, description, puzzle1,
          puzzle2, puzzle3, puzzlesGrid, title);
    }
    // If puzzle2 and puzzles_grid are both absent, puzzle2 is reported, since its lookup comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
