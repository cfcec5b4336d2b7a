/*
 * Gives typed access to the views of the fragment_dialog_levelup layout. inflate creates the tree
 * from that layout and delegates to bind. bind finds each listed child by id, stops at the first
 * one that is absent, and only then builds an instance through the private constructor. All fields
 * are final and non-null, and levelUpCardContainer is the root view itself, identical to what
 * getRoot returns. The class holds no other state, so each inflate call yields an independent view
 * tree and binding.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentDialogLevelupBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to FrameLayout; the cast in bind throws ClassCastException
   * for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout levelUpCardBack;

  @NonNull
  public final ImageView levelUpCardBg;

  @NonNull
  public final ImageView levelUpCardCoinsBag;

  @NonNull
  public final FrameLayout levelUpCardCoinsReward;

  @NonNull
  public final TextView levelUpCardCoinsValue;

  /**
   * Assigned from the root rather than found by id, so it refers to the same view as rootView.
   */
  @NonNull
  public final FrameLayout levelUpCardContainer;

  @NonNull
  public final FrameLayout levelUpCardFront;

  @NonNull
  public final ImageView levelUpCardGlow;

  /**
   * A separate view from levelUpCardGlow, found under the level_up_card_glow_2 id.
   */
  @NonNull
  public final ImageView levelUpCardGlow2;

  @NonNull
  public final TextView levelUpCardLevelNumber;

  @NonNull
  public final FrameLayout levelUpCardPackReward;

  @NonNull
  public final RoundedImageView levelUpCardPackRewardPicture;

  @NonNull
  public final TextView levelUpCardRewardTitle;

  @NonNull
  public final TextView levelUpCardRewardValue;

  @NonNull
  public final ImageView levelUpCardShine;

  /**
   * Only bind calls this, after each lookup has succeeded; the arguments are stored exactly as
   * given.
   */
  private FragmentDialogLevelupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout levelUpCardBack, @NonNull ImageView levelUpCardBg,
      @NonNull ImageView levelUpCardCoinsBag, @NonNull FrameLayout levelUpCardCoinsReward,
      @NonNull TextView levelUpCardCoinsValue, @NonNull FrameLayout levelUpCardContainer,
      @NonNull FrameLayout levelUpCardFront, @NonNull ImageView levelUpCardGlow,
      @NonNull ImageView levelUpCardGlow2, @NonNull TextView levelUpCardLevelNumber,
      @NonNull FrameLayout levelUpCardPackReward,
      @NonNull RoundedImageView levelUpCardPackRewardPicture,
      @NonNull TextView levelUpCardRewardTitle, @NonNull TextView levelUpCardRewardValue,
      @NonNull ImageView levelUpCardShine) {
    this.rootView = rootView;
    this.levelUpCardBack = levelUpCardBack;
    this.levelUpCardBg = levelUpCardBg;
    this.levelUpCardCoinsBag = levelUpCardCoinsBag;
    this.levelUpCardCoinsReward = levelUpCardCoinsReward;
    this.levelUpCardCoinsValue = levelUpCardCoinsValue;
    this.levelUpCardContainer = levelUpCardContainer;
    this.levelUpCardFront = levelUpCardFront;
    this.levelUpCardGlow = levelUpCardGlow;
    this.levelUpCardGlow2 = levelUpCardGlow2;
    this.levelUpCardLevelNumber = levelUpCardLevelNumber;
    this.levelUpCardPackReward = levelUpCardPackReward;
    this.levelUpCardPackRewardPicture = levelUpCardPackRewardPicture;
    this.levelUpCardRewardTitle = levelUpCardRewardTitle;
    this.levelUpCardRewardValue = levelUpCardRewardValue;
    this.levelUpCardShine = levelUpCardShine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, which leaves the root
   * detached.
   */
  @NonNull
  public static FragmentDialogLevelupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLevelupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs; with true
    // it would return the parent instead. Passing parent still lets the root's layout params match
    // the parent's type.
    View root = inflater.inflate(R.layout.fragment_dialog_levelup, parent, false);
    // Attaching happens here instead; a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLevelupBinding bind(@NonNull View rootView) {
    // Records the id currently being sought so the code after the block can name it in the error.
    int id;
    // Breaking out skips the return and lands on the throw. Checks run from level_up_card_back
    // through to level_up_card_shine, so if both coins_value and shine are absent, only
    // coins_value is reported.
    missingId: {
      id = R.id.level_up_card_back;
      FrameLayout levelUpCardBack = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardBack == null) {
        break missingId;
      }

      id = R.id.level_up_card_bg;
      ImageView levelUpCardBg = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardBg == null) {
        break missingId;
      }

      id = R.id.level_up_card_coins_bag;
      ImageView levelUpCardCoinsBag = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardCoinsBag == null) {
        break missingId;
      }

      id = R.id.level_up_card_coins_reward;
      FrameLayout levelUpCardCoinsReward = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardCoinsReward == null) {
        break missingId;
      }

      id = R.id.level_up_card_coins_value;
      TextView levelUpCardCoinsValue = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardCoinsValue == null) {
        break missingId;
      }

      // The root is not searched for, since the lookup scans only descendants; it is cast and
      // reused here.
      FrameLayout levelUpCardContainer = (FrameLayout) rootView;

      id = R.id.level_up_card_front;
      FrameLayout levelUpCardFront = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardFront == null) {
        break missingId;
      }

      id = R.id.level_up_card_glow;
      ImageView levelUpCardGlow = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardGlow == null) {
        break missingId;
      }

      id = R.id.level_up_card_glow_2;
      ImageView levelUpCardGlow2 = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardGlow2 == null) {
        break missingId;
      }

      id = R.id.level_up_card_level_number;
      TextView levelUpCardLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardLevelNumber == null) {
        break missingId;
      }

      id = R.id.level_up_card_pack_reward;
      FrameLayout levelUpCardPackReward = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardPackReward == null) {
        break missingId;
      }

      id = R.id.level_up_card_pack_reward_picture;
      RoundedImageView levelUpCardPackRewardPicture = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardPackRewardPicture == null) {
        break missingId;
      }

      id = R.id.level_up_card_reward_title;
      TextView levelUpCardRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardRewardTitle == null) {
        break missingId;
      }

      id = R.id.level_up_card_reward_value;
      TextView levelUpCardRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardRewardValue == null) {
        break missingId;
      }

      id = R.id.level_up_card_shine;
      ImageView levelUpCardShine = ViewBindings.findChildViewById(rootView, id);
      if (levelUpCardShine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their view.
      return new FragmentDialogLevelupBinding((FrameLayout) rootView, levelUpCardBack, levelUpCardBg,
          levelUpCardCoinsBag, levelUpCardCoinsReward, levelUpCardCoinsValue, levelUpCardContainer,
          levelUpCardFront, levelUpCardGlow, levelUpCardGlow2, levelUpCardLevelNumber,
          levelUpCardPackReward, levelUpCardPackRewardPicture, levelUpCardRewardTitle,
          levelUpCardRewardValue, levelUpCardShine);
    }
    // Turns the numeric id into a readable package:id/entry name for the exception text; an id
    // unknown to these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
