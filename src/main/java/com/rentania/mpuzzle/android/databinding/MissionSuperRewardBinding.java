/*
 * Binds the mission_super_reward layout to typed fields. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and passes the new root to bind. bind looks up six
 * required children by id and keeps them with the FrameLayout root. Every field is final and is
 * set once in the private constructor, so instances come only from inflate or bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class MissionSuperRewardBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bigChest;

  @NonNull
  public final ImageView bigOpenChest;

  @NonNull
  public final ImageView superRewardBg;

  @NonNull
  public final Button superRewardClaimButton;

  @NonNull
  public final ImageView superRewardShine;

  @NonNull
  public final TextView superRewardValue;

  private MissionSuperRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView bigChest,
      @NonNull ImageView bigOpenChest, @NonNull ImageView superRewardBg,
      @NonNull Button superRewardClaimButton, @NonNull ImageView superRewardShine,
      @NonNull TextView superRewardValue) {
    this.rootView = rootView;
    this.bigChest = bigChest;
    this.bigOpenChest = bigOpenChest;
    this.superRewardBg = superRewardBg;
    this.superRewardClaimButton = superRewardClaimButton;
    this.superRewardShine = superRewardShine;
    this.superRewardValue = superRewardValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionSuperRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no container to resolve against, so
    // callers that attach the view later must supply layout params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionSuperRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // inflated view, and bind would then search the wrong tree. The parent is still passed so the
    // root gets layout params from it.
    View root = inflater.inflate(R.layout.mission_super_reward, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionSuperRewardBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the throw reports the view that failed. For example, if
    // big_chest and big_open_chest are found but super_reward_bg is not, the message names
    // super_reward_bg.
    int id;
    // Any null result breaks out of this labeled block, which skips the constructor and falls
    // through to the exception.
    missingId: {
      id = R.id.big_chest;
      ImageView bigChest = ViewBindings.findChildViewById(rootView, id);
      if (bigChest == null) {
        break missingId;
      }

      id = R.id.big_open_chest;
      ImageView bigOpenChest = ViewBindings.findChildViewById(rootView, id);
      if (bigOpenChest == null) {
        break missingId;
      }

      id = R.id.super_reward_bg;
      ImageView superRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (superRewardBg == null) {
        break missingId;
      }

      id = R.id.super_reward_claim_button;
      Button superRewardClaimButton = ViewBindings.findChildViewById(rootView, id);
      if (superRewardClaimButton == null) {
        break missingId;
      }

      id = R.id.super_reward_shine;
      ImageView superRewardShine = ViewBindings.findChildViewById(rootView, id);
      if (superRewardShine == null) {
        break missingId;
      }

      id = R.id.super_reward_value;
      TextView superRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (superRewardValue == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new MissionSuperRewardBinding((FrameLayout) rootView, bigChest, bigOpenChest,
          superRewardBg, superRewardClaimButton, superRewardShine, superRewardValue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
