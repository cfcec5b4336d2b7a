/*
 * Binds the layout inflated from cross_bonus_use_continue, a ConstraintLayout with three text
 * views and an AppCompatButton. The root is also exposed as stepContinue. Both inflate overloads
 * end in bind, which checks the four children in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class RenraLorUseContinueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continuePlay;

  @NonNull
  public final TextView gameBonus;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final AppCompatButton okButton;

  /**
   * The root view itself, so it and getRoot() refer to the same object.
   */
  @NonNull
  public final ConstraintLayout stepContinue;

  private RenraLorUseContinueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continuePlay, @NonNull TextView gameBonus, @NonNull TextView gameName,
      @NonNull AppCompatButton okButton, @NonNull ConstraintLayout stepContinue) {
    this.rootView = rootView;
    this.continuePlay = continuePlay;
    this.gameBonus = gameBonus;
    this.gameName = gameName;
    this.okButton = okButton;
    this.stepContinue = stepContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenraLorUseContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenraLorUseContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.cross_bonus_use_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenraLorUseContinueBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // Checks go in field order. If game_name and ok_button are both missing, game_name is named
      // in the exception.
      id = R.id.continue_play;
      TextView continuePlay = ViewBindings.findChildViewById(rootView, id);
      if (continuePlay == null) {
        break missingId;
      }

      id = R.id.game_bonus;
      TextView gameBonus = ViewBindings.findChildViewById(rootView, id);
      if (gameBonus == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.ok_button;
      // The cast to AppCompatButton is implicit in the typed lookup. A view of another type under
      // ok_button throws ClassCastException rather than the missing-view exception.
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Not a lookup: the root is reused, so no missing-id case exists for stepContinue.
      ConstraintLayout stepContinue = (ConstraintLayout) rootView;

      return new RenraLorUseContinueBinding((ConstraintLayout) rootView, continuePlay, gameBonus,
          gameName, okButton, stepContinue);
    }
    // getResourceName gives the readable id for the message and throws its own exception if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
