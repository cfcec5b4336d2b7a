/*
 * Binds the full package selector row: cover image, progress bars, edit and delete buttons, an
 * editable name, a pack mark and a VIP marker. Fields marked @Nullable hold views that bind looks
 * up without requiring them. They stay null when the inflated view has no child with that id, so
 * callers must check them before use. inflate builds the layout and passes its root to bind. bind
 * walks the ids in a fixed order and throws a NullPointerException naming the first missing
 * required child. The root serves both as getRoot's result and as container.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class PackageSelectorItemPackageBinding implements ViewBinding {
  /**
   * Shares its object with container, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as click listeners are available without
   * casting.
   */
  @NonNull
  public final View clickableArea;

  /**
   * The root itself cast to RelativeLayout, not a child found by id.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Null when the bound view contains no cover; the cover_image and covered progress fields below
   * do not depend on it.
   */
  @Nullable
  public final FrameLayout cover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar coveredProgressBar;

  /**
   * May be null even though coveredProgressBar and its substrate, which bind requires, are
   * present.
   */
  @Nullable
  public final FrameLayout coveredProgressBarHolder;

  @NonNull
  public final ClickableImageView coveredProgressBarSubstrate;

  @NonNull
  public final ClickableImageView deleteButton;

  @NonNull
  public final ClickableImageView editButton;

  @NonNull
  public final View itemBg;

  /**
   * Typed as EditText, so the name can be edited in place, unlike the TextView names in the other
   * rows.
   */
  @NonNull
  public final EditText name;

  /**
   * This field and the two opened progress fields are each optional on their own; bind does not
   * require them to be present together.
   */
  @Nullable
  public final ClickableImageView openedCover;

  @Nullable
  public final ProgressBar openedProgressBar;

  @Nullable
  public final ClickableImageView openedProgressBarSubstrate;

  @NonNull
  public final ImageView packMark;

  /**
   * Optional counter text; callers must check for null before setting its text.
   */
  @Nullable
  public final TextView progressCount;

  @NonNull
  public final ClickableImageView vipView;

  private PackageSelectorItemPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull View clickableArea, @NonNull RelativeLayout container, @Nullable FrameLayout cover,
      @NonNull ImageView coverImage, @NonNull ProgressBar coveredProgressBar,
      @Nullable FrameLayout coveredProgressBarHolder,
      @NonNull ClickableImageView coveredProgressBarSubstrate,
      @NonNull ClickableImageView deleteButton, @NonNull ClickableImageView editButton,
      @NonNull View itemBg, @NonNull EditText name, @Nullable ClickableImageView openedCover,
      @Nullable ProgressBar openedProgressBar,
      @Nullable ClickableImageView openedProgressBarSubstrate, @NonNull ImageView packMark,
      @Nullable TextView progressCount, @NonNull ClickableImageView vipView) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.container = container;
    this.cover = cover;
    this.coverImage = coverImage;
    this.coveredProgressBar = coveredProgressBar;
    this.coveredProgressBarHolder = coveredProgressBarHolder;
    this.coveredProgressBarSubstrate = coveredProgressBarSubstrate;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.itemBg = itemBg;
    this.name = name;
    this.openedCover = openedCover;
    this.openedProgressBar = openedProgressBar;
    this.openedProgressBarSubstrate = openedProgressBarSubstrate;
    this.packMark = packMark;
    this.progressCount = progressCount;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the row root that bind casts; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.package_selector_item_package, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemPackageBinding bind(@NonNull View rootView) {
    // Views found without a null check are optional in this layout.
    int id;
    missingId: {
      // clickableArea is checked before the root is cast, so a missing clickableArea is reported
      // ahead of a ClassCastException from a wrongly typed root.
      id = R.id.clickableArea;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      // Casting here means a root that is not a RelativeLayout fails before any other required
      // child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.cover;
      // id is overwritten for this optional lookup, but no break follows, and the next required
      // lookup reassigns id. The error message therefore always names a required child, never
      // cover.
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.covered_progress_bar;
      ProgressBar coveredProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (coveredProgressBar == null) {
        break missingId;
      }

      id = R.id.covered_progress_bar_holder;
      // With covered_progress_bar present and this holder absent, binding continues and the field
      // is left null.
      FrameLayout coveredProgressBarHolder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.covered_progress_bar_substrate;
      ClickableImageView coveredProgressBarSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (coveredProgressBarSubstrate == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ClickableImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ClickableImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opened_cover;
      // These three opened-state lookups and progress_count below can each come back null without
      // stopping bind. For instance, a row whose layout has pack_mark but no progress_count still
      // binds.
      ClickableImageView openedCover = ViewBindings.findChildViewById(rootView, id);

      id = R.id.opened_progress_bar;
      ProgressBar openedProgressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.opened_progress_bar_substrate;
      ClickableImageView openedProgressBarSubstrate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pack_mark;
      ImageView packMark = ViewBindings.findChildViewById(rootView, id);
      if (packMark == null) {
        break missingId;
      }

      id = R.id.progress_count;
      TextView progressCount = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vip_view;
      ClickableImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Ten required children plus the root have been confirmed at this point; the six optional
      // fields are passed through as found, possibly null.
      return new PackageSelectorItemPackageBinding((RelativeLayout) rootView, clickableArea,
          container, cover, coverImage, coveredProgressBar, coveredProgressBarHolder,
          coveredProgressBarSubstrate, deleteButton, editButton, itemBg, name, openedCover,
          openedProgressBar, openedProgressBarSubstrate, packMark, progressCount, vipView);
    }
    // Reached only after a break on a required child; its id is converted into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
