/*
 * Wraps a ConstraintLayout inflated from R.layout.collect_event_progressview and exposes its child
 * views as typed public fields. The layout has four checkpoints, each with an image, a blocked
 * image, a small progress bar and its background, a glow, a label and a progress-bar marker.
 * Callers obtain an instance through inflate or bind. inflate creates the view tree and hands it
 * to bind. bind finds every child by id, stops at the first one it cannot find, and otherwise
 * passes all references to the private constructor, which stores them in final fields.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

/**
 * Holds one reference per looked-up child plus the root. Instances exist only when bind found
 * every child, so no public field is ever null and none can change after construction. A caller
 * that needs a view that is not in the layout must get it from getRoot, because bind looks up only
 * the ids listed here.
 */
public final class CollectEventProgressviewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires. It is the
   * same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checkpoint 1 has four fields: a clickable image, a clickable blocked image, a ProgressBar and
   * a plain View behind that bar. Checkpoints 2, 3 and 4 repeat this set with the same types, so
   * code that indexes checkpoints by number can map 1 to 4 onto these groups one to one.
   */
  @NonNull
  public final ClickableImageView collectEventCheckpoint1Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint1ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint1Progressbar;

  @NonNull
  public final View collectEventCheckpoint1ProgressbarBg;

  @NonNull
  public final ClickableImageView collectEventCheckpoint2Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint2ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint2Progressbar;

  @NonNull
  public final View collectEventCheckpoint2ProgressbarBg;

  @NonNull
  public final ClickableImageView collectEventCheckpoint3Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint3ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint3Progressbar;

  @NonNull
  public final View collectEventCheckpoint3ProgressbarBg;

  @NonNull
  public final ClickableImageView collectEventCheckpoint4Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint4ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint4Progressbar;

  @NonNull
  public final View collectEventCheckpoint4ProgressbarBg;

  /**
   * The four glows are plain ImageViews, one per checkpoint. Their numbers match the checkpoint
   * groups above.
   */
  @NonNull
  public final ImageView collectEventCheckpointGlow1;

  @NonNull
  public final ImageView collectEventCheckpointGlow2;

  @NonNull
  public final ImageView collectEventCheckpointGlow3;

  @NonNull
  public final ImageView collectEventCheckpointGlow4;

  /**
   * Held only as a View, with no narrower type, so callers can use its position, size and
   * visibility but nothing specific to one widget class.
   */
  @NonNull
  public final View collectEventCheckpointImageAnchor;

  /**
   * Each label is a nested binding rather than a view. Its views are reached through that
   * binding's own fields, and its root view is the child bind found under
   * collect_event_checkpoint_label_1.
   */
  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel1;

  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel2;

  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel3;

  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel4;

  /**
   * Held as a plain View. Only its generic View properties are available to callers.
   */
  @NonNull
  public final View collectEventImageFlyTarget;

  /**
   * The background of the main progress bar. It is paired with collectEventProgressbarFront
   * further down. Both are plain Views, not ProgressBar, so any fill shown between them must be
   * driven through View properties by the caller.
   */
  @NonNull
  public final View collectEventProgressbarBg;

  /**
   * The markers on the main bar come in groups per checkpoint: a View, a clickable box, a Space
   * and a currency ImageView. Groups 1 to 3 have all four members.
   */
  @NonNull
  public final View collectEventProgressbarCheckpoint1;

  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint1Box;

  /**
   * A Space draws nothing. It gives layout constraints and position lookups a point to refer to
   * without adding visible content.
   */
  @NonNull
  public final Space collectEventProgressbarCheckpoint1Center;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint1Currency;

  @NonNull
  public final View collectEventProgressbarCheckpoint2;

  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint2Box;

  @NonNull
  public final Space collectEventProgressbarCheckpoint2Center;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint2Currency;

  @NonNull
  public final View collectEventProgressbarCheckpoint3;

  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint3Box;

  @NonNull
  public final Space collectEventProgressbarCheckpoint3Center;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint3Currency;

  /**
   * Checkpoint 4 on the main bar has no Center Space, only the View, the box and the currency
   * image. Code that loops over all four marker groups must handle the missing fourth Center field
   * separately.
   */
  @NonNull
  public final View collectEventProgressbarCheckpoint4;

  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint4Box;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint4Currency;

  /**
   * Held as a plain View, like collectEventProgressbarBg, and drawn over it in the same bar.
   */
  @NonNull
  public final View collectEventProgressbarFront;

  /**
   * The rainbow image and its anchor are separate fields. The anchor is a plain View, so it gives
   * a position and size to align against rather than an image.
   */
  @NonNull
  public final ImageView collectEventRainbow;

  @NonNull
  public final View collectEventRainbowAnchor;

  /**
   * Private, so only bind can construct an instance, and only after every lookup has succeeded.
   * The argument order must stay in step with the single call at the end of bind. Two adjacent
   * arguments of the same type, such as the Image and ImageBlocked views, would still compile if
   * swapped, but would then bind the wrong views.
   */
  private CollectEventProgressviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView collectEventCheckpoint1Image,
      @NonNull ClickableImageView collectEventCheckpoint1ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint1Progressbar,
      @NonNull View collectEventCheckpoint1ProgressbarBg,
      @NonNull ClickableImageView collectEventCheckpoint2Image,
      @NonNull ClickableImageView collectEventCheckpoint2ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint2Progressbar,
      @NonNull View collectEventCheckpoint2ProgressbarBg,
      @NonNull ClickableImageView collectEventCheckpoint3Image,
      @NonNull ClickableImageView collectEventCheckpoint3ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint3Progressbar,
      @NonNull View collectEventCheckpoint3ProgressbarBg,
      @NonNull ClickableImageView collectEventCheckpoint4Image,
      @NonNull ClickableImageView collectEventCheckpoint4ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint4Progressbar,
      @NonNull View collectEventCheckpoint4ProgressbarBg,
      @NonNull ImageView collectEventCheckpointGlow1, @NonNull ImageView collectEventCheckpointGlow2,
      @NonNull ImageView collectEventCheckpointGlow3, @NonNull ImageView collectEventCheckpointGlow4,
      @NonNull View collectEventCheckpointImageAnchor,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel1,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel2,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel3,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel4,
      @NonNull View collectEventImageFlyTarget, @NonNull View collectEventProgressbarBg,
      @NonNull View collectEventProgressbarCheckpoint1,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint1Box,
      @NonNull Space collectEventProgressbarCheckpoint1Center,
      @NonNull ImageView collectEventProgressbarCheckpoint1Currency,
      @NonNull View collectEventProgressbarCheckpoint2,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint2Box,
      @NonNull Space collectEventProgressbarCheckpoint2Center,
      @NonNull ImageView collectEventProgressbarCheckpoint2Currency,
      @NonNull View collectEventProgressbarCheckpoint3,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint3Box,
      @NonNull Space collectEventProgressbarCheckpoint3Center,
      @NonNull ImageView collectEventProgressbarCheckpoint3Currency,
      @NonNull View collectEventProgressbarCheckpoint4,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint4Box,
      @NonNull ImageView collectEventProgressbarCheckpoint4Currency,
      @NonNull View collectEventProgressbarFront, @NonNull ImageView collectEventRainbow,
      @NonNull View collectEventRainbowAnchor) {
    // Each assignment copies a reference straight into a final field. Nothing is validated here,
    // because bind already returned early on any null.
    this.rootView = rootView;
    this.collectEventCheckpoint1Image = collectEventCheckpoint1Image;
    this.collectEventCheckpoint1ImageBlocked = collectEventCheckpoint1ImageBlocked;
    this.collectEventCheckpoint1Progressbar = collectEventCheckpoint1Progressbar;
    this.collectEventCheckpoint1ProgressbarBg = collectEventCheckpoint1ProgressbarBg;
    this.collectEventCheckpoint2Image = collectEventCheckpoint2Image;
    this.collectEventCheckpoint2ImageBlocked = collectEventCheckpoint2ImageBlocked;
    this.collectEventCheckpoint2Progressbar = collectEventCheckpoint2Progressbar;
    this.collectEventCheckpoint2ProgressbarBg = collectEventCheckpoint2ProgressbarBg;
    this.collectEventCheckpoint3Image = collectEventCheckpoint3Image;
    this.collectEventCheckpoint3ImageBlocked = collectEventCheckpoint3ImageBlocked;
    this.collectEventCheckpoint3Progressbar = collectEventCheckpoint3Progressbar;
    this.collectEventCheckpoint3ProgressbarBg = collectEventCheckpoint3ProgressbarBg;
    this.collectEventCheckpoint4Image = collectEventCheckpoint4Image;
    this.collectEventCheckpoint4ImageBlocked = collectEventCheckpoint4ImageBlocked;
    this.collectEventCheckpoint4Progressbar = collectEventCheckpoint4Progressbar;
    this.collectEventCheckpoint4ProgressbarBg = collectEventCheckpoint4ProgressbarBg;
    this.collectEventCheckpointGlow1 = collectEventCheckpointGlow1;
    this.collectEventCheckpointGlow2 = collectEventCheckpointGlow2;
    this.collectEventCheckpointGlow3 = collectEventCheckpointGlow3;
    this.collectEventCheckpointGlow4 = collectEventCheckpointGlow4;
    this.collectEventCheckpointImageAnchor = collectEventCheckpointImageAnchor;
    this.collectEventCheckpointLabel1 = collectEventCheckpointLabel1;
    this.collectEventCheckpointLabel2 = collectEventCheckpointLabel2;
    this.collectEventCheckpointLabel3 = collectEventCheckpointLabel3;
    this.collectEventCheckpointLabel4 = collectEventCheckpointLabel4;
    this.collectEventImageFlyTarget = collectEventImageFlyTarget;
    this.collectEventProgressbarBg = collectEventProgressbarBg;
    this.collectEventProgressbarCheckpoint1 = collectEventProgressbarCheckpoint1;
    this.collectEventProgressbarCheckpoint1Box = collectEventProgressbarCheckpoint1Box;
    this.collectEventProgressbarCheckpoint1Center = collectEventProgressbarCheckpoint1Center;
    this.collectEventProgressbarCheckpoint1Currency = collectEventProgressbarCheckpoint1Currency;
    this.collectEventProgressbarCheckpoint2 = collectEventProgressbarCheckpoint2;
    this.collectEventProgressbarCheckpoint2Box = collectEventProgressbarCheckpoint2Box;
    this.collectEventProgressbarCheckpoint2Center = collectEventProgressbarCheckpoint2Center;
    this.collectEventProgressbarCheckpoint2Currency = collectEventProgressbarCheckpoint2Currency;
    this.collectEventProgressbarCheckpoint3 = collectEventProgressbarCheckpoint3;
    this.collectEventProgressbarCheckpoint3Box = collectEventProgressbarCheckpoint3Box;
    this.collectEventProgressbarCheckpoint3Center = collectEventProgressbarCheckpoint3Center;
    this.collectEventProgressbarCheckpoint3Currency = collectEventProgressbarCheckpoint3Currency;
    this.collectEventProgressbarCheckpoint4 = collectEventProgressbarCheckpoint4;
    this.collectEventProgressbarCheckpoint4Box = collectEventProgressbarCheckpoint4Box;
    this.collectEventProgressbarCheckpoint4Currency = collectEventProgressbarCheckpoint4Currency;
    this.collectEventProgressbarFront = collectEventProgressbarFront;
    this.collectEventRainbow = collectEventRainbow;
    this.collectEventRainbowAnchor = collectEventRainbowAnchor;
  }

  /**
   * Returns the same root bind was given, not a copy. Adding it to or removing it from a parent
   * affects the views all other fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The new root therefore gets no layout params from a container until
   * something adds it to one.
   */
  @NonNull
  public static CollectEventProgressviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with a null parent and false is consistent with the rule below: attaching needs a
    // parent, and here there is none to attach to.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When attachToParent is false, parent may be null, or may be given only so the
   * inflated root gets layout params that suit that container.
   */
  @NonNull
  public static CollectEventProgressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value as the inflated layout root itself.
    // Passing true would make LayoutInflater return parent instead, and bind would then search the
    // wrong tree and cast the parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.collect_event_progressview, parent, false);
    // Attaching is done here by hand, after inflation, so that the object handed to bind stays the
    // new layout root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout file that drops or renames one of these ids
    // fails here rather than leaving a null field.
    return bind(root);
  }

  /**
   * Looks up each child in turn, in a fixed order, and builds the binding only when all of them
   * are found. rootView must be a ConstraintLayout, or the cast at the end throws
   * ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static CollectEventProgressviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error code after the block can read the id of the
    // lookup that failed.
    int id;
    // A labeled block stands in for early error handling. Any break missingId jumps past the
    // return to the exception code, and reaching the end of the block normally is impossible
    // because it ends in a return.
    missingId: {
      // The id is assigned before each lookup, never after. This ordering is what makes the id
      // read after a break name the view that was actually missing.
      id = R.id.collect_event_checkpoint_1_image;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches. Its result is cast to the declared local type on assignment. If the view found
      // has a different class, the cast throws ClassCastException instead of taking the missing-id
      // path.
      ClickableImageView collectEventCheckpoint1Image = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, so only one id is reported, and later ids are not
      // checked. If glow_3 were absent, the eighteen lookups before it would succeed, id would
      // hold R.id.collect_event_checkpoint_glow_3, and nothing after it would run.
      if (collectEventCheckpoint1Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_1_image_blocked;
      ClickableImageView collectEventCheckpoint1ImageBlocked = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint1ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_1_progressbar;
      ProgressBar collectEventCheckpoint1Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint1Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_1_progressbar_bg;
      View collectEventCheckpoint1ProgressbarBg = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint1ProgressbarBg == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_image;
      ClickableImageView collectEventCheckpoint2Image = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint2Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_image_blocked;
      ClickableImageView collectEventCheckpoint2ImageBlocked = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint2ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_progressbar;
      ProgressBar collectEventCheckpoint2Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint2Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_progressbar_bg;
      View collectEventCheckpoint2ProgressbarBg = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint2ProgressbarBg == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_image;
      ClickableImageView collectEventCheckpoint3Image = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint3Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_image_blocked;
      ClickableImageView collectEventCheckpoint3ImageBlocked = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint3ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_progressbar;
      ProgressBar collectEventCheckpoint3Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint3Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_progressbar_bg;
      View collectEventCheckpoint3ProgressbarBg = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint3ProgressbarBg == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_4_image;
      ClickableImageView collectEventCheckpoint4Image = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint4Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_4_image_blocked;
      ClickableImageView collectEventCheckpoint4ImageBlocked = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint4ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_4_progressbar;
      ProgressBar collectEventCheckpoint4Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint4Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_4_progressbar_bg;
      View collectEventCheckpoint4ProgressbarBg = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpoint4ProgressbarBg == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_glow_1;
      ImageView collectEventCheckpointGlow1 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointGlow1 == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_glow_2;
      ImageView collectEventCheckpointGlow2 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointGlow2 == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_glow_3;
      ImageView collectEventCheckpointGlow3 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointGlow3 == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_glow_4;
      ImageView collectEventCheckpointGlow4 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointGlow4 == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_image_anchor;
      View collectEventCheckpointImageAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointImageAnchor == null) {
        break missingId;
      }

      // The label is first found as a plain View and checked for null in the same way as every
      // other child.
      id = R.id.collect_event_checkpoint_label_1;
      View collectEventCheckpointLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointLabel1 == null) {
        break missingId;
      }
      // The nested binding is built from the found label view by the label binding's own bind.
      // That call may do its own lookups inside the label, and it runs before the next id here is
      // assigned.
      CollectEventCheckpointLabelBinding binding_collectEventCheckpointLabel1 = CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel1);

      id = R.id.collect_event_checkpoint_label_2;
      View collectEventCheckpointLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointLabel2 == null) {
        break missingId;
      }
      CollectEventCheckpointLabelBinding binding_collectEventCheckpointLabel2 = CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel2);

      id = R.id.collect_event_checkpoint_label_3;
      View collectEventCheckpointLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointLabel3 == null) {
        break missingId;
      }
      CollectEventCheckpointLabelBinding binding_collectEventCheckpointLabel3 = CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel3);

      id = R.id.collect_event_checkpoint_label_4;
      View collectEventCheckpointLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointLabel4 == null) {
        break missingId;
      }
      CollectEventCheckpointLabelBinding binding_collectEventCheckpointLabel4 = CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel4);

      // This id mixes camel case with the underscores used by the others. Lookups match the id
      // exactly as written, so any rename must keep the layout file and this line the same.
      id = R.id.collect_event_imageFlyTarget;
      View collectEventImageFlyTarget = ViewBindings.findChildViewById(rootView, id);
      if (collectEventImageFlyTarget == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_bg;
      View collectEventProgressbarBg = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarBg == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_1;
      View collectEventProgressbarCheckpoint1 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint1 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_1_box;
      ClickableImageView collectEventProgressbarCheckpoint1Box = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint1Box == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_1_center;
      Space collectEventProgressbarCheckpoint1Center = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint1Center == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_1_currency;
      ImageView collectEventProgressbarCheckpoint1Currency = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint1Currency == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_2;
      View collectEventProgressbarCheckpoint2 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint2 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_2_box;
      ClickableImageView collectEventProgressbarCheckpoint2Box = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint2Box == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_2_center;
      Space collectEventProgressbarCheckpoint2Center = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint2Center == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_2_currency;
      ImageView collectEventProgressbarCheckpoint2Currency = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint2Currency == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_3;
      View collectEventProgressbarCheckpoint3 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint3 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_3_box;
      ClickableImageView collectEventProgressbarCheckpoint3Box = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint3Box == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_3_center;
      Space collectEventProgressbarCheckpoint3Center = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint3Center == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_3_currency;
      ImageView collectEventProgressbarCheckpoint3Currency = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint3Currency == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_4;
      View collectEventProgressbarCheckpoint4 = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint4 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_4_box;
      ClickableImageView collectEventProgressbarCheckpoint4Box = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint4Box == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_4_currency;
      ImageView collectEventProgressbarCheckpoint4Currency = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarCheckpoint4Currency == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_front;
      View collectEventProgressbarFront = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgressbarFront == null) {
        break missingId;
      }

      id = R.id.collect_event_rainbow;
      ImageView collectEventRainbow = ViewBindings.findChildViewById(rootView, id);
      if (collectEventRainbow == null) {
        break missingId;
      }

      id = R.id.collect_event_rainbow_anchor;
      View collectEventRainbowAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collectEventRainbowAnchor == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The label arguments here are the
      // nested bindings built above, not the raw label views.
      return new CollectEventProgressviewBinding((ConstraintLayout) rootView,
          collectEventCheckpoint1Image, collectEventCheckpoint1ImageBlocked,
          collectEventCheckpoint1Progressbar, collectEventCheckpoint1ProgressbarBg,
          collectEventCheckpoint2Image, collectEventCheckpoint2ImageBlocked,
          collectEventCheckpoint2Progressbar, collectEventCheckpoint2ProgressbarBg,
          collectEventCheckpoint3Image, collectEventCheckpoint3ImageBlocked,
          collectEventCheckpoint3Progressbar, collectEventCheckpoint3ProgressbarBg,
          collectEventCheckpoint4Image, collectEventCheckpoint4ImageBlocked,
          collectEventCheckpoint4Progressbar, collectEventCheckpoint4ProgressbarBg,
          collectEventCheckpointGlow1, collectEventCheckpointGlow2, collectEventCheckpointGlow3,
          collectEventCheckpointGlow4, collectEventCheckpointImageAnchor,
          binding_collectEventCheckpointLabel1, binding_collectEventCheckpointLabel2,
          binding_collectEventCheckpointLabel3, binding_collectEventCheckpointLabel4,
          collectEventImageFlyTarget, collectEventProgressbarBg, collectEventProgressbarCheckpoint1,
          collectEventProgressbarCheckpoint1Box, collectEventProgressbarCheckpoint1Center,
          collectEventProgressbarCheckpoint1Currency, collectEventProgressbarCheckpoint2,
          collectEventProgressbarCheckpoint2Box, collectEventProgressbarCheckpoint2Center,
          collectEventProgressbarCheckpoint2Currency, collectEventProgressbarCheckpoint3,
          collectEventProgressbarCheckpoint3Box, collectEventProgressbarCheckpoint3Center,
          collectEventProgressbarCheckpoint3Currency, collectEventProgressbarCheckpoint4,
          collectEventProgressbarCheckpoint4Box, collectEventProgressbarCheckpoint4Currency,
          collectEventProgressbarFront, collectEventRainbow, collectEventRainbowAnchor);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry. Following
    // the example above, that is <package>:id/collect_event_checkpoint_glow_3. It throws
    // Resources.NotFoundException if the id does not resolve, and that exception would replace the
    // one below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the view's resource name is thrown. Callers catching a
    // missing layout child must catch this type, not a resource or inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
