/*
 * Holds typed references to a ConstraintLayout item and ten children. The children are chest
 * images, a game icon, two text views, a Guideline, an AppCompatButton and a project shimmer
 * frame. inflate produces the tree and passes it to bind, which must resolve every id in order
 * before it builds the holder. A missing id ends the lookups and throws with that id's name. A
 * partial holder is never returned.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;

public final class ItemRenraLorGameBinding implements ViewBinding {
  /**
   * The exact view passed to bind, typed as ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null in any instance, since construction happens only after all ten
   * lookups succeed.
   */
  @NonNull
  public final ImageView chestBottom;

  @NonNull
  public final ImageView chestBox;

  @NonNull
  public final ImageView chestCup;

  @NonNull
  public final ImageView chestShine;

  @NonNull
  public final TextView gameBonus;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameTitle;

  /**
   * Guideline is a View subclass, so it is found by id like the other children, and its absence
   * fails bind just the same.
   */
  @NonNull
  public final Guideline imagesGuideline;

  @NonNull
  public final AppCompatButton openButton;

  /**
   * A view with this id of any other class makes the assignment in bind throw ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final BitmapShimmerFrame openButtonShimmer;

  /**
   * Private, so bind is the only source of instances.
   */
  private ItemRenraLorGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chestBottom, @NonNull ImageView chestBox, @NonNull ImageView chestCup,
      @NonNull ImageView chestShine, @NonNull TextView gameBonus, @NonNull ImageView gameIcon,
      @NonNull TextView gameTitle, @NonNull Guideline imagesGuideline,
      @NonNull AppCompatButton openButton, @NonNull BitmapShimmerFrame openButtonShimmer) {
    this.rootView = rootView;
    this.chestBottom = chestBottom;
    this.chestBox = chestBox;
    this.chestCup = chestCup;
    this.chestShine = chestShine;
    this.gameBonus = gameBonus;
    this.gameIcon = gameIcon;
    this.gameTitle = gameTitle;
    this.imagesGuideline = imagesGuideline;
    this.openButton = openButton;
    this.openButtonShimmer = openButtonShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent layout params; the caller must place getRoot itself.
   */
  @NonNull
  public static ItemRenraLorGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenraLorGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the item root, which bind needs; the optional addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cross_bonus_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenraLorGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order. If game_title and open_button were both absent, the break
    // at game_title skips the rest and the message names game_title.
    missingId: {
      id = R.id.chest_bottom;
      ImageView chestBottom = ViewBindings.findChildViewById(rootView, id);
      if (chestBottom == null) {
        break missingId;
      }

      id = R.id.chest_box;
      ImageView chestBox = ViewBindings.findChildViewById(rootView, id);
      if (chestBox == null) {
        break missingId;
      }

      id = R.id.chest_cup;
      ImageView chestCup = ViewBindings.findChildViewById(rootView, id);
      if (chestCup == null) {
        break missingId;
      }

      id = R.id.chest_shine;
      ImageView chestShine = ViewBindings.findChildViewById(rootView, id);
      if (chestShine == null) {
        break missingId;
      }

      id = R.id.game_bonus;
      TextView gameBonus = ViewBindings.findChildViewById(rootView, id);
      if (gameBonus == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.images_guideline;
      Guideline imagesGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imagesGuideline == null) {
        break missingId;
      }

      id = R.id.open_button;
      AppCompatButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.open_button_shimmer;
      BitmapShimmerFrame openButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (openButtonShimmer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemRenraLorGameBinding((ConstraintLayout) rootView, chestBottom, chestBox,
          chestCup, chestShine, gameBonus, gameIcon, gameTitle, imagesGuideline, openButton,
          openButtonShimmer);
    }
    // getResourceName maps the recorded id to its full name, such as one ending in
    // ":id/open_button", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
