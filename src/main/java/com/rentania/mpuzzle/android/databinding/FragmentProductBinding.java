/*
 * Binds the fragment_product layout to typed fields, one per view, with no nested bindings. Most
 * views are required. Only buttons_container, collapsed_content, collapsing_toolbar and
 * divider_shadow may be absent, and their fields are then null. inflate produces the detached
 * layout root and delegates to bind, which checks ids in declaration order and throws naming the
 * first missing required view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentProductBinding implements ViewBinding {
  /**
   * The root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView animationProductName;

  @NonNull
  public final ImageView box;

  @NonNull
  public final RelativeLayout boxAnimation;

  /**
   * Null when the layout has no buttons_container, so every use must guard against that.
   */
  @Nullable
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout buyProgressPanel;

  @NonNull
  public final ImageView cap;

  @NonNull
  public final RelativeLayout capContainer;

  @NonNull
  public final ImageView capImage;

  /**
   * Optional, like collapsingToolbar and dividerShadow. bind leaves each of them null
   * independently when its id is missing.
   */
  @Nullable
  public final RelativeLayout collapsedContent;

  /**
   * CollapsingToolbarLayout comes from the Material Components library rather than the framework.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @Nullable
  public final ImageView dividerShadow;

  @NonNull
  public final ImageView favorites;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final TextView productName;

  @NonNull
  public final FrameLayout puzzlesMoveArea;

  /**
   * The field name keeps the spelling of its id, puzzles_recycle_view.
   */
  @NonNull
  public final RecyclerView puzzlesRecycleView;

  @NonNull
  public final ImageView shine;

  /**
   * Receives views that bind has already checked, so non-null parameters are not checked again
   * here.
   */
  private FragmentProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView animationProductName, @NonNull ImageView box,
      @NonNull RelativeLayout boxAnimation, @Nullable LinearLayout buttonsContainer,
      @NonNull FrameLayout buyProgressPanel, @NonNull ImageView cap,
      @NonNull RelativeLayout capContainer, @NonNull ImageView capImage,
      @Nullable RelativeLayout collapsedContent, @Nullable CollapsingToolbarLayout collapsingToolbar,
      @Nullable ImageView dividerShadow, @NonNull ImageView favorites,
      @NonNull LinearLayout header, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView productCount, @NonNull TextView productName,
      @NonNull FrameLayout puzzlesMoveArea, @NonNull RecyclerView puzzlesRecycleView,
      @NonNull ImageView shine) {
    this.rootView = rootView;
    this.animationProductName = animationProductName;
    this.box = box;
    this.boxAnimation = boxAnimation;
    this.buttonsContainer = buttonsContainer;
    this.buyProgressPanel = buyProgressPanel;
    this.cap = cap;
    this.capContainer = capContainer;
    this.capImage = capImage;
    this.collapsedContent = collapsedContent;
    this.collapsingToolbar = collapsingToolbar;
    this.dividerShadow = dividerShadow;
    this.favorites = favorites;
    this.header = header;
    this.loadingProgressBar = loadingProgressBar;
    this.productCount = productCount;
    this.productName = productName;
    this.puzzlesMoveArea = puzzlesMoveArea;
    this.puzzlesRecycleView = puzzlesRecycleView;
    this.shine = shine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. With true it would return
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id below rootView. rootView itself must be a RelativeLayout, but it is cast only
   * after every check passes.
   */
  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Checks run top to bottom. If both box and shine are missing, the error names box, the
    // earlier of the two.
    missingId: {
      id = R.id.animation_product_name;
      TextView animationProductName = ViewBindings.findChildViewById(rootView, id);
      if (animationProductName == null) {
        break missingId;
      }
      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }
      id = R.id.box_animation;
      RelativeLayout boxAnimation = ViewBindings.findChildViewById(rootView, id);
      if (boxAnimation == null) {
        break missingId;
      }
      // No null check follows, so a missing buttons_container leaves the local null and bind
      // continues.
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      id = R.id.buy_progress_panel;
      FrameLayout buyProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (buyProgressPanel == null) {
        break missingId;
      }
      id = R.id.cap;
      ImageView cap = ViewBindings.findChildViewById(rootView, id);
      if (cap == null) {
        break missingId;
      }
      id = R.id.cap_container;
      RelativeLayout capContainer = ViewBindings.findChildViewById(rootView, id);
      if (capContainer == null) {
        break missingId;
      }
      id = R.id.cap_image;
      ImageView capImage = ViewBindings.findChildViewById(rootView, id);
      if (capImage == null) {
        break missingId;
      }
      id = R.id.collapsed_content;
      RelativeLayout collapsedContent = ViewBindings.findChildViewById(rootView, id);
      // Like collapsed_content above and divider_shadow below, this lookup is optional and can
      // leave its field null.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      id = R.id.divider_shadow;
      ImageView dividerShadow = ViewBindings.findChildViewById(rootView, id);
      id = R.id.favorites;
      ImageView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      id = R.id.product_count;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }
      id = R.id.puzzles_move_area;
      FrameLayout puzzlesMoveArea = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesMoveArea == null) {
        break missingId;
      }
      id = R.id.puzzles_recycle_view;
      RecyclerView puzzlesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesRecycleView == null) {
        break missingId;
      }
      id = R.id.shine;
      ImageView shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }
      // The cast happens only here, after all required views were found, so a root of another type
      // fails at this point with ClassCastException.
      return new FragmentProductBinding((RelativeLayout) rootView, animationProductName, box,
          boxAnimation, buttonsContainer, buyProgressPanel, cap, capContainer, capImage,
          collapsedContent, collapsingToolbar, dividerShadow, favorites, header, loadingProgressBar,
          productCount, productName, puzzlesMoveArea, puzzlesRecycleView, shine);
    }
    // id still holds the failing lookup's id, because each required check sits right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
