/*
 * Binds the game-choice dialog layout dialog_cross_bonus_choose_game to three required fields: a
 * close image, a RecyclerView game list and a ribbon text. bind returns a binding only when all
 * three are found under the root. Otherwise it throws a NullPointerException naming the first
 * missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogRenraLorChooseGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Exposed as it is; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView ribbon;

  private DialogRenraLorChooseGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView gameList, @NonNull TextView ribbon) {
    this.rootView = rootView;
    this.close = close;
    this.gameList = gameList;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and addView is called
    // separately only when requested. A true flag with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_cross_bonus_choose_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenraLorChooseGameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // The lookups run close, game_list, ribbon. For example, with close present but game_list
    // absent, id stays at the game_list ID and ribbon is never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogRenraLorChooseGameBinding((ConstraintLayout) rootView, close, gameList,
          ribbon);
    }
    // getResourceName gives a package:type/name string for the message, or throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
