/*
 * Binds the views of the main activity layout, whose root is a DrawerLayout, to typed final
 * fields. inflate builds the layout and hands it to bind. bind looks up each child by ID and
 * throws a NullPointerException naming the first missing ID. It calls the private constructor only
 * after every lookup succeeds, so no field of a returned binding is null. getRoot returns the same
 * DrawerLayout that the drawerLayout field holds.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.tutorial.TutorialView;
import com.rentania.mpuzzle.cn.R;

public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout dialogBlurBackgroundContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView globalCornerDecorLeft;

  @NonNull
  public final ImageView globalCornerDecorRight;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout topBarContainer;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final ImageView vipAccount;

  @NonNull
  public final RelativeLayout vipAccountView;

  /**
   * Only bind calls this, after all lookups have passed; it stores the views as given, without
   * checking them.
   */
  private ActivityBinding(@NonNull DrawerLayout rootView, @NonNull ImageView background,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout dialogBlurBackgroundContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView globalCornerDecorLeft,
      @NonNull ImageView globalCornerDecorRight, @NonNull FrameLayout menuContainer,
      @NonNull FrameLayout root, @NonNull FrameLayout topBarContainer,
      @NonNull TutorialView tutorialView, @NonNull ImageView vipAccount,
      @NonNull RelativeLayout vipAccountView) {
    this.rootView = rootView;
    this.background = background;
    this.contentContainer = contentContainer;
    this.dialogBlurBackgroundContainer = dialogBlurBackgroundContainer;
    this.drawerLayout = drawerLayout;
    this.globalCornerDecorLeft = globalCornerDecorLeft;
    this.globalCornerDecorRight = globalCornerDecorRight;
    this.menuContainer = menuContainer;
    this.root = root;
    this.topBarContainer = topBarContainer;
    this.tutorialView = tutorialView;
    this.vipAccount = vipAccount;
    this.vipAccountView = vipAccountView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. A non-null parent still
    // supplies layout params, and bind receives the new root itself rather than the parent that an
    // attached inflate would return. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of the labelled block while id still holds the ID just tried, and
    // the code after the block turns that ID into the error message; the return inside the block
    // is reached only when every lookup succeeds.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialogBlurBackgroundContainer;
      FrameLayout dialogBlurBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlurBackgroundContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root view is taken by a cast
      // instead; a root that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.global_corner_decor_left;
      ImageView globalCornerDecorLeft = ViewBindings.findChildViewById(rootView, id);
      if (globalCornerDecorLeft == null) {
        break missingId;
      }

      id = R.id.global_corner_decor_right;
      ImageView globalCornerDecorRight = ViewBindings.findChildViewById(rootView, id);
      if (globalCornerDecorRight == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // This ID comes from the com.evrito.mopub R class, not the app's R, so the layout must use
      // that library's root ID.
      id = com.evrito.mopub.R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      FrameLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.tutorial_view;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.vip_account;
      ImageView vipAccount = ViewBindings.findChildViewById(rootView, id);
      if (vipAccount == null) {
        break missingId;
      }

      id = R.id.vip_account_view;
      RelativeLayout vipAccountView = ViewBindings.findChildViewById(rootView, id);
      if (vipAccountView == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the private root and once as
      // drawerLayout.
      return new ActivityBinding((DrawerLayout) rootView, background, contentContainer,
          dialogBlurBackgroundContainer, drawerLayout, globalCornerDecorLeft,
          globalCornerDecorRight, menuContainer, root, topBarContainer, tutorialView, vipAccount,
          vipAccountView);
    }
    // getResourceName gives the full "package:id/name" form. Lookups run in a fixed order, so if
    // both menu_container and vip_account are missing, only menu_container is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
