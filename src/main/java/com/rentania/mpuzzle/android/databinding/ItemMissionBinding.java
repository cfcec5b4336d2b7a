/*
 * Gives typed access to the views of the item_mission layout. inflate loads the layout without
 * attaching it, optionally adds it to a parent, and then passes the root to bind. bind looks up
 * each child id in a fixed order and throws NullPointerException naming the first required child
 * it cannot find. buttonsContainer and divider are looked up without a check and may be null. A
 * successful bind hands every view to the private constructor, so each instance holds final
 * references into a single view tree whose ConstraintLayout root getRoot returns.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class ItemMissionBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to ConstraintLayout; it is reachable from outside
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView bgColor;

  /**
   * bind stores whatever the lookup returns, including null, so callers must null-check this
   * before use.
   */
  @Nullable
  public final FrameLayout buttonsContainer;

  @NonNull
  public final AppCompatButton claimButton;

  @NonNull
  public final MovingBitmapShimmerFrame claimButtonContainer;

  @NonNull
  public final ImageView completeMissionMedal;

  /**
   * The four guidelines are required like any visible child, so bind fails if the layout lacks one
   * even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline contentBottomGL;

  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  @NonNull
  public final Guideline contentTopGL;

  @NonNull
  public final TextView difficultyTxt;

  /**
   * Like buttonsContainer, this is never checked in bind and can be null.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final MovingBitmapShimmerFrame playButtonContainer;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final TextView timeIsOver;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipRibbon1;

  @NonNull
  public final ImageView vipRibbon2;

  /**
   * A ConstraintLayout Group; setting its visibility changes the views it references, and that
   * list of views is set by the layout rather than here.
   */
  @NonNull
  public final Group vipRibbonsGroup;

  private ItemMissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView bgColor, @Nullable FrameLayout buttonsContainer,
      @NonNull AppCompatButton claimButton, @NonNull MovingBitmapShimmerFrame claimButtonContainer,
      @NonNull ImageView completeMissionMedal, @NonNull Guideline contentBottomGL,
      @NonNull Guideline contentLeftGL, @NonNull Guideline contentRightGL,
      @NonNull Guideline contentTopGL, @NonNull TextView difficultyTxt, @Nullable View divider,
      @NonNull ImageView icon, @NonNull FrameLayout iconContainer, @NonNull AppCompatButton playButton,
      @NonNull MovingBitmapShimmerFrame playButtonContainer, @NonNull FloatProgressBar progress,
      @NonNull ImageView rewardIcon, @NonNull TextView rewardValue, @NonNull TextView timeIsOver,
      @NonNull TimerTextView timer, @NonNull TextView title, @NonNull ImageView vipRibbon1,
      @NonNull ImageView vipRibbon2, @NonNull Group vipRibbonsGroup) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgColor = bgColor;
    this.buttonsContainer = buttonsContainer;
    this.claimButton = claimButton;
    this.claimButtonContainer = claimButtonContainer;
    this.completeMissionMedal = completeMissionMedal;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.difficultyTxt = difficultyTxt;
    this.divider = divider;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.playButton = playButton;
    this.playButtonContainer = playButtonContainer;
    this.progress = progress;
    this.rewardIcon = rewardIcon;
    this.rewardValue = rewardValue;
    this.timeIsOver = timeIsOver;
    this.timer = timer;
    this.title = title;
    this.vipRibbon1 = vipRibbon1;
    this.vipRibbon2 = vipRibbon2;
    this.vipRibbonsGroup = vipRibbonsGroup;
  }

  /**
   * Returns the view bind received; for an inflated binding this is the layout's own root, never
   * the parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are not applied until some container sets params.
   */
  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams for parent
    // while still returning the layout's root; passing true would return parent itself, which bind
    // would then cast and search instead.
    View root = inflater.inflate(R.layout.item_mission, parent, false);
    // A true attachToParent needs a non-null parent; inflate(inflater, null, true) throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView by id, so it also works on a view that was inflated
   * elsewhere or is being reused.
   */
  @NonNull
  public static ItemMissionBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so the error names the earliest absent view: if claim_button
      // and timer are both missing, the message names claim_button.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_color;
      ImageView bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      // No null check follows, so a layout without this id still binds, with buttonsContainer set
      // to null.
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.claim_button;
      AppCompatButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.claim_button_container;
      MovingBitmapShimmerFrame claimButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimButtonContainer == null) {
        break missingId;
      }

      id = R.id.complete_mission_medal;
      ImageView completeMissionMedal = ViewBindings.findChildViewById(rootView, id);
      if (completeMissionMedal == null) {
        break missingId;
      }

      id = R.id.contentBottomGL;
      Guideline contentBottomGL = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGL == null) {
        break missingId;
      }

      id = R.id.contentLeftGL;
      Guideline contentLeftGL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGL == null) {
        break missingId;
      }

      id = R.id.contentRightGL;
      Guideline contentRightGL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGL == null) {
        break missingId;
      }

      id = R.id.contentTopGL;
      Guideline contentTopGL = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGL == null) {
        break missingId;
      }

      id = R.id.difficulty_txt;
      TextView difficultyTxt = ViewBindings.findChildViewById(rootView, id);
      if (difficultyTxt == null) {
        break missingId;
      }

      // Also unchecked: a missing divider leaves the field null instead of failing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);

      id = butterknife.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_button_container;
      MovingBitmapShimmerFrame playButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (playButtonContainer == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.progress;
      FloatProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = R.id.time_is_over;
      TextView timeIsOver = ViewBindings.findChildViewById(rootView, id);
      if (timeIsOver == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_ribbon_1;
      ImageView vipRibbon1 = ViewBindings.findChildViewById(rootView, id);
      if (vipRibbon1 == null) {
        break missingId;
      }

      id = R.id.vip_ribbon_2;
      ImageView vipRibbon2 = ViewBindings.findChildViewById(rootView, id);
      if (vipRibbon2 == null) {
        break missingId;
      }

      id = R.id.vip_ribbons_group;
      Group vipRibbonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipRibbonsGroup == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemMissionBinding((ConstraintLayout) rootView, bg, bgColor, buttonsContainer,
          claimButton, claimButtonContainer, completeMissionMedal, contentBottomGL, contentLeftGL,
          contentRightGL, contentTopGL, difficultyTxt, divider, icon, iconContainer, playButton,
          playButtonContainer, progress, rewardIcon, rewardValue, timeIsOver, timer, title,
          vipRibbon1, vipRibbon2, vipRibbonsGroup);
    }
    // getResourceName gives the full package:type/entry form, so a missing timer produces a
    // message ending in ":id/timer" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
