/*
 * Gives typed access to the fragment_top_bar layout, a RelativeLayout root holding coin and star
 * counters with their glow images, a back button, a search view in its own container, several
 * LinearLayout and ConstraintLayout containers, and three included layouts wrapped by their own
 * binding classes. bind looks up nineteen children one by one in a labeled block. The first null
 * ends the block and the method throws, naming that id; otherwise the root and all children go
 * into final fields. Both inflate overloads build the tree from the layout and end in bind, so
 * every path runs the same checks.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.GradientTextView;
import com.rentania.mpuzzle.android.widget.BackButton;
import com.rentania.mpuzzle.android.widget.EditTextBackHandler;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView accountStar;

  @NonNull
  public final BackButton back;

  @NonNull
  public final ClickableImageView coin;

  @NonNull
  public final ImageView coinGlow;

  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final GradientTextView coinsCount;

  @NonNull
  public final LinearLayout coinsRoot;

  /**
   * Holds the binding built from the view with id cross_bonus; the id and the field name differ,
   * so a search for one does not lead to the other.
   */
  @NonNull
  public final TopBarRenraLorBinding renraLor;

  @NonNull
  public final TopBarMissionsBinding missions;

  @NonNull
  public final TopBarNotificationsBinding notifications;

  @NonNull
  public final EditTextBackHandler search;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final LinearLayout settingsRoot;

  @NonNull
  public final ImageView starGlow;

  @NonNull
  public final ImageView starProgress;

  @NonNull
  public final GradientTextView starsCount;

  @NonNull
  public final ImageView starsDividerLeft;

  @NonNull
  public final LinearLayout starsRoot;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of these arguments is null.
   */
  private FragmentTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView accountStar, @NonNull BackButton back,
      @NonNull ClickableImageView coin, @NonNull ImageView coinGlow,
      @NonNull RelativeLayout coinLayout, @NonNull GradientTextView coinsCount,
      @NonNull LinearLayout coinsRoot, @NonNull TopBarRenraLorBinding renraLor,
      @NonNull TopBarMissionsBinding missions, @NonNull TopBarNotificationsBinding notifications,
      @NonNull EditTextBackHandler search, @NonNull ConstraintLayout searchContainer,
      @NonNull LinearLayout settingsRoot, @NonNull ImageView starGlow,
      @NonNull ImageView starProgress, @NonNull GradientTextView starsCount,
      @NonNull ImageView starsDividerLeft, @NonNull LinearLayout starsRoot,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.accountStar = accountStar;
    this.back = back;
    this.coin = coin;
    this.coinGlow = coinGlow;
    this.coinLayout = coinLayout;
    this.coinsCount = coinsCount;
    this.coinsRoot = coinsRoot;
    this.renraLor = renraLor;
    this.missions = missions;
    this.notifications = notifications;
    this.search = search;
    this.searchContainer = searchContainer;
    this.settingsRoot = settingsRoot;
    this.starGlow = starGlow;
    this.starProgress = starProgress;
    this.starsCount = starsCount;
    this.starsDividerLeft = starsDividerLeft;
    this.starsRoot = starsRoot;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the same object bind received.
    return rootView;
  }

  @NonNull
  public static FragmentTopBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so when a lookup returns null and the break jumps to
    // the end of the block, it still holds the id that failed. Later lookups are skipped, so only
    // the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.account_star;
      ClickableImageView accountStar = ViewBindings.findChildViewById(rootView, id);
      if (accountStar == null) {
        break missingId;
      }

      id = R.id.back;
      BackButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coin;
      ClickableImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_glow;
      ImageView coinGlow = ViewBindings.findChildViewById(rootView, id);
      if (coinGlow == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      RelativeLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coins_count;
      GradientTextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.coins_root;
      LinearLayout coinsRoot = ViewBindings.findChildViewById(rootView, id);
      if (coinsRoot == null) {
        break missingId;
      }

      id = R.id.cross_bonus;
      View renraLor = ViewBindings.findChildViewById(rootView, id);
      if (renraLor == null) {
        break missingId;
      }
      // The included layout's root is wrapped at once by TopBarRenraLorBinding.bind, before later
      // children are checked.
      TopBarRenraLorBinding binding_renraLor = TopBarRenraLorBinding.bind(renraLor);

      id = R.id.missions;
      View missions = ViewBindings.findChildViewById(rootView, id);
      if (missions == null) {
        break missingId;
      }
      TopBarMissionsBinding binding_missions = TopBarMissionsBinding.bind(missions);

      id = R.id.notifications;
      View notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      // Same pattern for notifications: the view is found, then wrapped by its own binding class.
      TopBarNotificationsBinding binding_notifications = TopBarNotificationsBinding.bind(
          notifications);

      id = R.id.search;
      EditTextBackHandler search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.settings_root;
      LinearLayout settingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingsRoot == null) {
        break missingId;
      }

      id = R.id.star_glow;
      ImageView starGlow = ViewBindings.findChildViewById(rootView, id);
      if (starGlow == null) {
        break missingId;
      }

      id = R.id.star_progress;
      ImageView starProgress = ViewBindings.findChildViewById(rootView, id);
      if (starProgress == null) {
        break missingId;
      }

      id = R.id.stars_count;
      GradientTextView starsCount = ViewBindings.findChildViewById(rootView, id);
      if (starsCount == null) {
        break missingId;
      }

      id = R.id.stars_divider_left;
      ImageView starsDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (starsDividerLeft == null) {
        break missingId;
      }

      id = R.id.stars_root;
      LinearLayout starsRoot = ViewBindings.findChildViewById(rootView, id);
      if (starsRoot == null) {
        break missingId;
      }

      // top_bar is the last check. For example, a layout lacking only this ConstraintLayout passes
      // eighteen lookups and still throws with R.id.top_bar named.
      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast fixes the root type to RelativeLayout; a root of any other class fails here with
      // ClassCastException, after all lookups have succeeded.
      return new FragmentTopBarBinding((RelativeLayout) rootView, accountStar, back, coin, coinGlow,
          coinLayout, coinsCount, coinsRoot, binding_renraLor, binding_missions,
          binding_notifications, search, searchContainer, settingsRoot, starGlow, starProgress,
          starsCount, starsDividerLeft, starsRoot, topBar);
    }
    // getResourceName maps the failed numeric id back to its full resource name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only as a source of layout parameters, and attaching happens
    // separately; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
