/*
 * Binds the fragment_credit_dialog layout, a ConstraintLayout root holding reward icons, glow
 * images, a coin frame, a reward count label, an ads progress bar and icon, and confirm and skip
 * buttons, to typed final fields. inflate produces the view tree and delegates to bind. bind
 * performs sixteen id lookups in alphabetical order of the id names and throws on the first one
 * that finds nothing. Only a fully resolved set of views reaches the private constructor. That
 * constructor is the single place where fields are assigned.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentCreditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsFilmIcon;

  @NonNull
  public final ProgressBar adsProgressBar;

  @NonNull
  public final ImageView card;

  @NonNull
  public final FrameLayout coins;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Space content;

  @NonNull
  public final ImageView fifthRewardIcon;

  @NonNull
  public final ImageView firstRewardIcon;

  @NonNull
  public final ImageView forthRewardIcon;

  @NonNull
  public final ImageView lightBlue;

  @NonNull
  public final StrokedTextView rewardCount;

  @NonNull
  public final FrameLayout rewardIconsContainer;

  @NonNull
  public final ImageView roundLight;

  @NonNull
  public final ImageView secondRewardIcon;

  @NonNull
  public final Button skip;

  @NonNull
  public final ImageView thirdRewardIcon;

  /**
   * Private so instances come only from bind, after each argument has been checked. Arguments
   * follow the same alphabetical order as the lookups, so adding a view means inserting it at the
   * matching position in the fields, the lookups and this call.
   */
  private FragmentCreditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adsFilmIcon, @NonNull ProgressBar adsProgressBar, @NonNull ImageView card,
      @NonNull FrameLayout coins, @NonNull Button confirmButton, @NonNull Space content,
      @NonNull ImageView fifthRewardIcon, @NonNull ImageView firstRewardIcon,
      @NonNull ImageView forthRewardIcon, @NonNull ImageView lightBlue,
      @NonNull StrokedTextView rewardCount, @NonNull FrameLayout rewardIconsContainer,
      @NonNull ImageView roundLight, @NonNull ImageView secondRewardIcon, @NonNull Button skip,
      @NonNull ImageView thirdRewardIcon) {
    this.rootView = rootView;
    this.adsFilmIcon = adsFilmIcon;
    this.adsProgressBar = adsProgressBar;
    this.card = card;
    this.coins = coins;
    this.confirmButton = confirmButton;
    this.content = content;
    this.fifthRewardIcon = fifthRewardIcon;
    this.firstRewardIcon = firstRewardIcon;
    this.forthRewardIcon = forthRewardIcon;
    this.lightBlue = lightBlue;
    this.rewardCount = rewardCount;
    this.rewardIconsContainer = rewardIconsContainer;
    this.roundLight = roundLight;
    this.secondRewardIcon = secondRewardIcon;
    this.skip = skip;
    this.thirdRewardIcon = thirdRewardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the layout root is what bind receives. If attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_credit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // All sixteen lookups share this block. Example: if the first eleven views resolve but
    // reward_icons_container is absent, the break leaves id at R.id.reward_icons_container. The
    // remaining five lookups are never attempted.
    missingId: {
      id = R.id.ads_film_icon;
      ImageView adsFilmIcon = ViewBindings.findChildViewById(rootView, id);
      if (adsFilmIcon == null) {
        break missingId;
      }

      id = R.id.ads_progress_bar;
      ProgressBar adsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adsProgressBar == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coins;
      FrameLayout coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      // This id is taken from the com.evrito.mopub R class, not the app R; the layout must use that
      // same id value.
      id = com.evrito.mopub.R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // As with confirm_button, this lookup uses another library's R class. The content Space is
      // found only if the layout gives it an id with that class's value.
      id = com.appsflyer.R.id.content;
      Space content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fifth_reward_icon;
      ImageView fifthRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthRewardIcon == null) {
        break missingId;
      }

      id = R.id.first_reward_icon;
      ImageView firstRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstRewardIcon == null) {
        break missingId;
      }

      id = R.id.forth_reward_icon;
      ImageView forthRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forthRewardIcon == null) {
        break missingId;
      }

      id = R.id.light_blue;
      ImageView lightBlue = ViewBindings.findChildViewById(rootView, id);
      if (lightBlue == null) {
        break missingId;
      }

      id = R.id.reward_count;
      StrokedTextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.reward_icons_container;
      FrameLayout rewardIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardIconsContainer == null) {
        break missingId;
      }

      id = R.id.round_light;
      ImageView roundLight = ViewBindings.findChildViewById(rootView, id);
      if (roundLight == null) {
        break missingId;
      }

      id = R.id.second_reward_icon;
      ImageView secondRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondRewardIcon == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.third_reward_icon;
      ImageView thirdRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdRewardIcon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast requires the layout root
      // to be a ConstraintLayout.
      return new FragmentCreditDialogBinding((ConstraintLayout) rootView, adsFilmIcon,
          adsProgressBar, card, coins, confirmButton, content, fifthRewardIcon, firstRewardIcon,
          forthRewardIcon, lightBlue, rewardCount, rewardIconsContainer, roundLight,
          secondRewardIcon, skip, thirdRewardIcon);
    }
    // getResourceName returns the package:type/entry form. A missing skip button therefore yields
    // a message ending in id/skip, prefixed by its package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
