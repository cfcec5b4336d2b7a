/*
 * Builds a typed holder for the collect-event dialog layout, either by inflating that layout or by
 * binding an already inflated root. Both inflate methods end in bind, which looks up each required
 * child by id in a fixed order and stops at the first one that is absent. The nested buttons view
 * is bound through DialogCollectEventButtonsBinding, so its four children must exist as well. On
 * success every field points at a live view. On failure bind throws a NullPointerException that
 * names the missing id, so a caller never gets a partly filled binding.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;
import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * same views for as long as it lives.
 */
public final class DialogCollectEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomAnchor;

  @NonNull
  public final TextView bottomProgressDescription;

  @NonNull
  public final TextView bottomTimerDescription;

  @NonNull
  public final TextView bottomTimerDescriptionProgress;

  /**
   * Unlike the other fields, this is a nested binding rather than a view; its root is the child
   * found under the buttons id.
   */
  @NonNull
  public final DialogCollectEventButtonsBinding buttons;

  @NonNull
  public final FrameLayout buttonsHolder;

  @NonNull
  public final ClickableImageView close;

  @NonNull
  public final View collectEventCheckpointHintAnchor;

  @NonNull
  public final View collectEventHintAnchor;

  @NonNull
  public final RoundedImageView darkFrame;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView frameBackground;

  @NonNull
  public final Space headerAnchor;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final RoundedImageView mainBackground;

  @NonNull
  public final RoundedImageView mainFrame;

  @NonNull
  public final CollectEventProgressView progressBar;

  @NonNull
  public final HorizontalScrollView progressBarFrame;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBg;

  @NonNull
  public final ImageView timerBgProgress;

  @NonNull
  public final ConstraintLayout timerBlock;

  @NonNull
  public final ConstraintLayout timerBlockProgress;

  @NonNull
  public final ClockView timerClock;

  @NonNull
  public final TimerTextView timerProgress;

  @NonNull
  public final TextView title;

  private DialogCollectEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomAnchor, @NonNull TextView bottomProgressDescription,
      @NonNull TextView bottomTimerDescription, @NonNull TextView bottomTimerDescriptionProgress,
      @NonNull DialogCollectEventButtonsBinding buttons, @NonNull FrameLayout buttonsHolder,
      @NonNull ClickableImageView close, @NonNull View collectEventCheckpointHintAnchor,
      @NonNull View collectEventHintAnchor, @NonNull RoundedImageView darkFrame,
      @NonNull TextView description, @NonNull ImageView frameBackground,
      @NonNull Space headerAnchor, @NonNull ImageView headerBackground,
      @NonNull RoundedImageView mainBackground, @NonNull RoundedImageView mainFrame,
      @NonNull CollectEventProgressView progressBar, @NonNull HorizontalScrollView progressBarFrame,
      @NonNull TimerTextView timer, @NonNull ImageView timerBg, @NonNull ImageView timerBgProgress,
      @NonNull ConstraintLayout timerBlock, @NonNull ConstraintLayout timerBlockProgress,
      @NonNull ClockView timerClock, @NonNull TimerTextView timerProgress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomAnchor = bottomAnchor;
    this.bottomProgressDescription = bottomProgressDescription;
    this.bottomTimerDescription = bottomTimerDescription;
    this.bottomTimerDescriptionProgress = bottomTimerDescriptionProgress;
    this.buttons = buttons;
    this.buttonsHolder = buttonsHolder;
    this.close = close;
    this.collectEventCheckpointHintAnchor = collectEventCheckpointHintAnchor;
    this.collectEventHintAnchor = collectEventHintAnchor;
    this.darkFrame = darkFrame;
    this.description = description;
    this.frameBackground = frameBackground;
    this.headerAnchor = headerAnchor;
    this.headerBackground = headerBackground;
    this.mainBackground = mainBackground;
    this.mainFrame = mainFrame;
    this.progressBar = progressBar;
    this.progressBarFrame = progressBarFrame;
    this.timer = timer;
    this.timerBg = timerBg;
    this.timerBgProgress = timerBgProgress;
    this.timerBlock = timerBlock;
    this.timerBlockProgress = timerBlockProgress;
    this.timerClock = timerClock;
    this.timerProgress = timerProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params that suit it, while false keeps
    // inflate returning the layout root rather than the parent, so bind receives the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_collect_event, parent, false);
    if (attachToParent) {
      // A true attachToParent therefore needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup sets id first, then breaks out on null; only the path where all of them succeed
    // reaches the return, and every other path falls through to the exception below.
    missingId: {
      id = R.id.bottom_anchor;
      Space bottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchor == null) {
        break missingId;
      }

      id = R.id.bottom_progress_description;
      TextView bottomProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressDescription == null) {
        break missingId;
      }

      id = R.id.bottom_timer_description;
      TextView bottomTimerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimerDescription == null) {
        break missingId;
      }

      id = R.id.bottom_timer_description_progress;
      TextView bottomTimerDescriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimerDescriptionProgress == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // This nested bind throws on its own if one of its four children is missing, so that error
      // names the inner id, and buttons_holder and the later ids are never checked.
      DialogCollectEventButtonsBinding buttonsBinding = DialogCollectEventButtonsBinding.bind(buttons);

      id = R.id.buttons_holder;
      FrameLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = R.id.close;
      ClickableImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpointHint_anchor;
      View collectEventCheckpointHintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointHintAnchor == null) {
        break missingId;
      }

      id = R.id.collect_event_hint_anchor;
      View collectEventHintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collectEventHintAnchor == null) {
        break missingId;
      }

      id = R.id.dark_frame;
      RoundedImageView darkFrame = ViewBindings.findChildViewById(rootView, id);
      if (darkFrame == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.frame_background;
      ImageView frameBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameBackground == null) {
        break missingId;
      }

      id = R.id.header_anchor;
      Space headerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (headerAnchor == null) {
        break missingId;
      }

      id = R.id.header_background;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.main_background;
      RoundedImageView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.main_frame;
      RoundedImageView mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      // This id comes from the com.evrito.mopub R class, not the app's own R. The view with this id
      // in the layout must be a CollectEventProgressView, or the assignment throws
      // ClassCastException.
      id = com.evrito.mopub.R.id.progress_bar;
      CollectEventProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_frame;
      HorizontalScrollView progressBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFrame == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_bg;
      ImageView timerBg = ViewBindings.findChildViewById(rootView, id);
      if (timerBg == null) {
        break missingId;
      }

      id = R.id.timer_bg_progress;
      ImageView timerBgProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerBgProgress == null) {
        break missingId;
      }

      id = R.id.timer_block;
      ConstraintLayout timerBlock = ViewBindings.findChildViewById(rootView, id);
      if (timerBlock == null) {
        break missingId;
      }

      id = R.id.timer_block_progress;
      ConstraintLayout timerBlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerBlockProgress == null) {
        break missingId;
      }

      id = R.id.timer_clock;
      ClockView timerClock = ViewBindings.findChildViewById(rootView, id);
      if (timerClock == null) {
        break missingId;
      }

      id = R.id.timer_progress;
      TimerTextView timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      // This id is taken from the butterknife library's R class rather than the imported app R, so
      // the title view in the layout must carry that id.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new DialogCollectEventBinding((ConstraintLayout) rootView, bottomAnchor,
          bottomProgressDescription, bottomTimerDescription, bottomTimerDescriptionProgress,
          buttonsBinding, buttonsHolder, close, collectEventCheckpointHintAnchor,
          collectEventHintAnchor, darkFrame, description, frameBackground, headerAnchor,
          headerBackground, mainBackground, mainFrame, progressBar, progressBarFrame, timer,
          timerBg, timerBgProgress, timerBlock, timerBlockProgress, timerClock, timerProgress,
          title);
    }
    // id still holds the value set just before the failed lookup; if, say, timer_bg were absent,
    // id is R.id.timer_bg and the name comes back in the form package:id/timer_bg.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never need to null-check
    // the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
