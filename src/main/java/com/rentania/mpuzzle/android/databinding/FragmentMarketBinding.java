/*
 * Gives typed, final references to the market screen's root layout and its six required child
 * views. Both inflate overloads end in bind, and bind can also be called directly on a root that
 * is already inflated. bind looks up each child in a fixed order and either builds the holder or
 * throws, naming the first id it could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearGradientView linearGradientBg;

  @NonNull
  public final ClickableImageView menuButton;

  @NonNull
  public final BraneDorNavigationTab navigationTabBraneDor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollableBitmapView scrollableBg;

  @NonNull
  public final TextView title;

  private FragmentMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearGradientView linearGradientBg, @NonNull ClickableImageView menuButton,
      @NonNull BraneDorNavigationTab navigationTabBraneDor,
      @NonNull RecyclerView recyclerView, @NonNull ScrollableBitmapView scrollableBg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.linearGradientBg = linearGradientBg;
    this.menuButton = menuButton;
    this.navigationTabBraneDor = navigationTabBraneDor;
    this.recyclerView = recyclerView;
    this.scrollableBg = scrollableBg;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root element are not applied, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params, with attach set to false;
    // attaching happens through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found. For example, if linear_gradient_bg is found but menu_button is not, id still equals
    // R.id.menu_button at the throw. Lookups run in a fixed order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.linear_gradient_bg;
      LinearGradientView linearGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (linearGradientBg == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ClickableImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.navigation_tab_conversion_offer;
      BraneDorNavigationTab navigationTabBraneDor = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabBraneDor == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollable_bg;
      ScrollableBitmapView scrollableBg = ViewBindings.findChildViewById(rootView, id);
      if (scrollableBg == null) {
        break missingId;
      }

      // The id constant comes from the butterknife library's R class; the lookup depends only on
      // its int value.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A layout root that is not a RelativeLayout fails here with ClassCastException, after all
      // six children were found.
      return new FragmentMarketBinding((RelativeLayout) rootView, linearGradientBg, menuButton,
          navigationTabBraneDor, recyclerView, scrollableBg, title);
    }
    // Turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
