/*
 * Binds the ten point ImageViews of the card-points content layout, whose root must be a
 * ConstraintLayout. inflate always creates the layout as its own tree, adds it to parent
 * afterwards only when asked, and then binds the new root. bind checks every point id, throws
 * naming the first one it cannot find, and casts the root so getRoot can return its concrete type.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardPointsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point10;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final ImageView point5;

  @NonNull
  public final ImageView point6;

  @NonNull
  public final ImageView point7;

  @NonNull
  public final ImageView point8;

  @NonNull
  public final ImageView point9;

  /**
   * Parameters follow the lookup order in bind, point1, then point10, then point2 to point9, so a
   * new point field must go into the same slot here and in the constructor call.
   */
  private DialogCardPointsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView point1, @NonNull ImageView point10, @NonNull ImageView point2,
      @NonNull ImageView point3, @NonNull ImageView point4, @NonNull ImageView point5,
      @NonNull ImageView point6, @NonNull ImageView point7, @NonNull ImageView point8,
      @NonNull ImageView point9) {
    this.rootView = rootView;
    this.point1 = point1;
    this.point10 = point10;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.point6 = point6;
    this.point7 = point7;
    this.point8 = point8;
    this.point9 = point9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardPointsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no LayoutParams built from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardPointsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
    // from parent while leaving attachment to the flag below; the returned view is the layout's
    // own root, not parent.
    View root = inflater.inflate(R.layout.dialog_card_points_content, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload always passes
      // false, so it never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardPointsContentBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order point_1, point_10, point_2 and so on, so if point_10 and
    // point_2 were both absent the error would name point_10.
    missingId: {
      id = R.id.point_1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_10;
      ImageView point10 = ViewBindings.findChildViewById(rootView, id);
      if (point10 == null) {
        break missingId;
      }

      id = R.id.point_2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point_4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point_5;
      ImageView point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      id = R.id.point_6;
      ImageView point6 = ViewBindings.findChildViewById(rootView, id);
      if (point6 == null) {
        break missingId;
      }

      id = R.id.point_7;
      ImageView point7 = ViewBindings.findChildViewById(rootView, id);
      if (point7 == null) {
        break missingId;
      }

      id = R.id.point_8;
      ImageView point8 = ViewBindings.findChildViewById(rootView, id);
      if (point8 == null) {
        break missingId;
      }

      id = R.id.point_9;
      ImageView point9 = ViewBindings.findChildViewById(rootView, id);
      if (point9 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes bind
      // fail with ClassCastException even after all ten lookups succeed.
      return new DialogCardPointsContentBinding((ConstraintLayout) rootView, point1, point10,
          point2, point3, point4, point5, point6, point7, point8, point9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
