/*
 * Holds typed references to the views of the fragment_package_selector layout, so callers do not
 * have to repeat id lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each id once, wraps included sub-layouts in their own binding objects and hands
 * everything to the private constructor. Nullable fields are views that bind accepts as absent.
 * Non-null ones must exist, or bind throws before any object is built. Every field is final and
 * set once, so an instance holds no other state.
 */
package com.rentania.mpuzzle.android.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentPackageSelectorBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot. It is the same object that is stored in container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null whenever bind finds no view with bottom_offset_view below the root, so callers must check
   * before using it.
   */
  @Nullable
  public final View bottomOffsetView;

  /**
   * Binding for the included cloud_layout view, built only when that view is present and otherwise
   * null.
   */
  @Nullable
  public final CloudLayoutBinding cloudLayout;

  /**
   * The root itself, assigned by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @Nullable
  public final ClickableImageView deleteBtn;

  @NonNull
  public final ImageView leftDecoration;

  @Nullable
  public final TextView namePuzzle;

  @Nullable
  public final EditText namePuzzleEdit;

  @NonNull
  public final CollectEventNavigationTabView navigationTabCollectEvent;

  /**
   * Bound from the navigation_tab_conversion_offer id, not from an id matching the field name.
   */
  @NonNull
  public final BraneDorNavigationTab navigationTabBraneDor;

  /**
   * Bound from the navigation_tab_cross_bonus id. When that view is absent this is null and no
   * nested binding is built.
   */
  @Nullable
  public final NavigationTabRenraLorBinding navigationTabRenraLor;

  /**
   * Nested binding for the navigation_tab_daily view. bind requires that view, so this is never
   * null after construction; the same holds for the feed, randombox and shop tabs below.
   */
  @NonNull
  public final NavigationTabDailyBinding navigationTabDaily;

  @NonNull
  public final NavigationTabFeedBinding navigationTabFeed;

  /**
   * Built through RandomboxBtnBinding from the navigation_tab_randombox view.
   */
  @NonNull
  public final RandomboxBtnBinding navigationTabRandombox;

  @NonNull
  public final NavigationTabShopBinding navigationTabShop;

  @Nullable
  public final RelativeLayout packagesListBg;

  @Nullable
  public final GLSurfaceView puzzleSelectorCarousel;

  @NonNull
  public final RecyclerView puzzleSelectorPackages;

  @Nullable
  public final RelativeLayout puzzleSelectorPuzzleSelector;

  @NonNull
  public final ImageView rightDecoration;

  @NonNull
  public final View tabNavigation;

  @Nullable
  public final View tabNavigationDivider;

  @Nullable
  public final ConstraintLayout tabNavigationExtra;

  /**
   * Called only from bind, which has already checked the non-null arguments, so each reference is
   * stored without further checks.
   */
  private FragmentPackageSelectorBinding(@NonNull RelativeLayout rootView,
      @Nullable View bottomOffsetView, @Nullable CloudLayoutBinding cloudLayout,
      @NonNull RelativeLayout container, @Nullable ClickableImageView deleteBtn,
      @NonNull ImageView leftDecoration, @Nullable TextView namePuzzle,
      @Nullable EditText namePuzzleEdit, @NonNull CollectEventNavigationTabView navigationTabCollectEvent,
      @NonNull BraneDorNavigationTab navigationTabBraneDor,
      @Nullable NavigationTabRenraLorBinding navigationTabRenraLor,
      @NonNull NavigationTabDailyBinding navigationTabDaily,
      @NonNull NavigationTabFeedBinding navigationTabFeed,
      @NonNull RandomboxBtnBinding navigationTabRandombox,
      @NonNull NavigationTabShopBinding navigationTabShop,
      @Nullable RelativeLayout packagesListBg, @Nullable GLSurfaceView puzzleSelectorCarousel,
      @NonNull RecyclerView puzzleSelectorPackages,
      @Nullable RelativeLayout puzzleSelectorPuzzleSelector, @NonNull ImageView rightDecoration,
      @NonNull View tabNavigation, @Nullable View tabNavigationDivider,
      @Nullable ConstraintLayout tabNavigationExtra) {
    this.rootView = rootView;
    this.bottomOffsetView = bottomOffsetView;
    this.cloudLayout = cloudLayout;
    this.container = container;
    this.deleteBtn = deleteBtn;
    this.leftDecoration = leftDecoration;
    this.namePuzzle = namePuzzle;
    this.namePuzzleEdit = namePuzzleEdit;
    this.navigationTabCollectEvent = navigationTabCollectEvent;
    this.navigationTabBraneDor = navigationTabBraneDor;
    this.navigationTabRenraLor = navigationTabRenraLor;
    this.navigationTabDaily = navigationTabDaily;
    this.navigationTabFeed = navigationTabFeed;
    this.navigationTabRandombox = navigationTabRandombox;
    this.navigationTabShop = navigationTabShop;
    this.packagesListBg = packagesListBg;
    this.puzzleSelectorCarousel = puzzleSelectorCarousel;
    this.puzzleSelectorPackages = puzzleSelectorPackages;
    this.puzzleSelectorPuzzleSelector = puzzleSelectorPuzzleSelector;
    this.rightDecoration = rightDecoration;
    this.tabNavigation = tabNavigation;
    this.tabNavigationDivider = tabNavigationDivider;
    this.tabNavigationExtra = tabNavigationExtra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than parent,
    // which is what bind must receive, while parent, if given, still lets it create suitable
    // layout params.
    View root = inflater.inflate(R.layout.fragment_package_selector, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id in a fixed order: optional views are stored as found,
   * possibly null, while a missing required view stops the search. rootView must be a
   * RelativeLayout, since it is cast for both rootView and container.
   */
  @NonNull
  public static FragmentPackageSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each lookup first stores its id in id. Optional lookups overwrite it too, but every break
    // comes right after a required lookup, so id always names the view that was missing.
    missingId: {
      id = R.id.bottom_offset_view;
      View bottomOffsetView = ViewBindings.findChildViewById(rootView, id);
      id = R.id.cloud_layout;
      View cloudLayout = ViewBindings.findChildViewById(rootView, id);
      CloudLayoutBinding cloudLayout_binding = null;
      // The nested bind runs only on a found view, so a missing cloud_layout leaves cloudLayout
      // null instead of throwing.
      if (cloudLayout != null) {
        cloudLayout_binding = CloudLayoutBinding.bind(cloudLayout);
      }
      // This cast comes before any required check, so a root that is not a RelativeLayout fails
      // here with ClassCastException rather than with the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.delete_btn;
      ClickableImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      id = R.id.left_decoration;
      ImageView leftDecoration = ViewBindings.findChildViewById(rootView, id);
      // First required check. A layout without left_decoration stops here, and later ids such as
      // tab_navigation are never looked up.
      if (leftDecoration == null) {
        break missingId;
      }
      id = R.id.name_puzzle;
      TextView namePuzzle = ViewBindings.findChildViewById(rootView, id);
      id = R.id.name_puzzle_edit;
      EditText namePuzzleEdit = ViewBindings.findChildViewById(rootView, id);
      id = R.id.navigation_tab_collect_event;
      CollectEventNavigationTabView navigationTabCollectEvent = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabCollectEvent == null) {
        break missingId;
      }
      id = R.id.navigation_tab_conversion_offer;
      BraneDorNavigationTab navigationTabBraneDor = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabBraneDor == null) {
        break missingId;
      }
      id = R.id.navigation_tab_cross_bonus;
      View navigationTabRenraLor = ViewBindings.findChildViewById(rootView, id);
      NavigationTabRenraLorBinding navigationTabRenraLor_binding = null;
      if (navigationTabRenraLor != null) {
        navigationTabRenraLor_binding = NavigationTabRenraLorBinding.bind(navigationTabRenraLor);
      }
      id = R.id.navigation_tab_daily;
      View navigationTabDaily = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabDaily == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so
      // NavigationTabDailyBinding.bind never receives null.
      NavigationTabDailyBinding navigationTabDaily_binding = NavigationTabDailyBinding.bind(navigationTabDaily);
      id = R.id.navigation_tab_feed;
      View navigationTabFeed = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabFeed == null) {
        break missingId;
      }
      NavigationTabFeedBinding navigationTabFeed_binding = NavigationTabFeedBinding.bind(navigationTabFeed);
      id = R.id.navigation_tab_randombox;
      View navigationTabRandombox = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabRandombox == null) {
        break missingId;
      }
      RandomboxBtnBinding navigationTabRandombox_binding = RandomboxBtnBinding.bind(navigationTabRandombox);
      id = R.id.navigation_tab_shop;
      View navigationTabShop = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabShop == null) {
        break missingId;
      }
      NavigationTabShopBinding navigationTabShop_binding = NavigationTabShopBinding.bind(navigationTabShop);
      id = R.id.packages_list_bg;
      RelativeLayout packagesListBg = ViewBindings.findChildViewById(rootView, id);
      id = R.id.puzzle_selector_carousel;
      GLSurfaceView puzzleSelectorCarousel = ViewBindings.findChildViewById(rootView, id);
      id = R.id.puzzle_selector_packages;
      RecyclerView puzzleSelectorPackages = ViewBindings.findChildViewById(rootView, id);
      // puzzle_selector_packages is required, while the neighbouring carousel and
      // puzzle_selector_puzzle_selector views are optional.
      if (puzzleSelectorPackages == null) {
        break missingId;
      }
      id = R.id.puzzle_selector_puzzle_selector;
      RelativeLayout puzzleSelectorPuzzleSelector = ViewBindings.findChildViewById(rootView, id);
      id = R.id.right_decoration;
      ImageView rightDecoration = ViewBindings.findChildViewById(rootView, id);
      if (rightDecoration == null) {
        break missingId;
      }
      id = R.id.tab_navigation;
      // Required and typed as a plain View, while the divider and extra container looked up after
      // it may be null.
      View tabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tabNavigation == null) {
        break missingId;
      }
      id = R.id.tab_navigation_divider;
      View tabNavigationDivider = ViewBindings.findChildViewById(rootView, id);
      id = R.id.tab_navigation_extra;
      ConstraintLayout tabNavigationExtra = ViewBindings.findChildViewById(rootView, id);
      // Reached only when every required lookup succeeded. The root is cast again for rootView,
      // giving the same object as container.
      return new FragmentPackageSelectorBinding((RelativeLayout) rootView, bottomOffsetView,
          cloudLayout_binding, container, deleteBtn, leftDecoration, namePuzzle, namePuzzleEdit,
          navigationTabCollectEvent, navigationTabBraneDor, navigationTabRenraLor_binding,
          navigationTabDaily_binding, navigationTabFeed_binding, navigationTabRandombox_binding,
          navigationTabShop_binding, packagesListBg, puzzleSelectorCarousel, puzzleSelectorPackages,
          puzzleSelectorPuzzleSelector, rightDecoration, tabNavigation, tabNavigationDivider,
          tabNavigationExtra);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as this NullPointerException carrying the resource name,
    // never as a null non-null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
