/*
 * Binds the item_puzzle_in_pack layout, a CardView whose one required child is the puzzle icon
 * image. inflate builds the tree and delegates to bind, which looks up puzzle_icon and throws a
 * NullPointerException naming it when it is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class ItemPuzzleInPackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView puzzleIcon;

  private ItemPuzzleInPackBinding(@NonNull CardView rootView, @NonNull ImageView puzzleIcon) {
    this.rootView = rootView;
    this.puzzleIcon = puzzleIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returned as CardView rather than View, which narrows the ViewBinding return type so callers
    // can use card methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemPuzzleInPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleInPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_puzzle_in_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleInPackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.puzzle_icon;
      ImageView puzzleIcon = ViewBindings.findChildViewById(rootView, id);
      if (puzzleIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new ItemPuzzleInPackBinding((CardView) rootView, puzzleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
