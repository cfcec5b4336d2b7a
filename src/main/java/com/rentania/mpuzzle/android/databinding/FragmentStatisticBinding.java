/*
 * Gives typed access to the fragment_statistic layout, a FrameLayout root with eleven required
 * children, one of them an included layout reached through loading. bind checks the children in
 * order and either returns a binding holding all of them or throws, naming the first absent id.
 * inflate builds the tree and routes it through bind, so both entry points share the same checks.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentStatisticBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final RelativeLayout fbInfoLayout;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final TextView fbLoginDescription;

  @NonNull
  public final LinearLayout fbLoginLayout;

  @NonNull
  public final TextView fbProfileName;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view: bind finds the view
   * with id loading and passes it to LoadingLayoutBinding.bind.
   */
  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final TextView magicPuzzlesId;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final FrameLayout socialInfo;

  private FragmentStatisticBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarRing, @NonNull RelativeLayout fbInfoLayout, @NonNull Button fbLogin,
      @NonNull TextView fbLoginDescription, @NonNull LinearLayout fbLoginLayout,
      @NonNull TextView fbProfileName, @NonNull LoadingLayoutBinding loading,
      @NonNull TextView magicPuzzlesId, @NonNull ScrollView scroll,
      @NonNull FrameLayout socialInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.fbInfoLayout = fbInfoLayout;
    this.fbLogin = fbLogin;
    this.fbLoginDescription = fbLoginDescription;
    this.fbLoginLayout = fbLoginLayout;
    this.fbProfileName = fbProfileName;
    this.loading = loading;
    this.magicPuzzlesId = magicPuzzlesId;
    this.scroll = scroll;
    this.socialInfo = socialInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the id currently being searched. Breaking
    // out on a null therefore leaves the first missing id in place for the message.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.fbInfoLayout;
      RelativeLayout fbInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbInfoLayout == null) {
        break missingId;
      }

      id = R.id.fb_login;
      Button fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.fb_login_description;
      TextView fbLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginDescription == null) {
        break missingId;
      }

      id = R.id.fbLoginLayout;
      LinearLayout fbLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginLayout == null) {
        break missingId;
      }

      id = R.id.fb_profile_name;
      TextView fbProfileName = ViewBindings.findChildViewById(rootView, id);
      if (fbProfileName == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found and before the remaining lookups,
      // so it is created even when a later child is missing and bind then throws.
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = R.id.magic_puzzles_id;
      TextView magicPuzzlesId = ViewBindings.findChildViewById(rootView, id);
      if (magicPuzzlesId == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.social_info;
      FrameLayout socialInfo = ViewBindings.findChildViewById(rootView, id);
      if (socialInfo == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed; the cast requires the root to
      // be a FrameLayout.
      return new FragmentStatisticBinding((FrameLayout) rootView, avatar, avatarRing, fbInfoLayout,
          fbLogin, fbLoginDescription, fbLoginLayout, fbProfileName, binding_loading,
          magicPuzzlesId, scroll, socialInfo);
    }
    // For example, a layout without social_info reaches this line with id equal to
    // R.id.social_info, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating rather than passed to inflate, so the
    // returned root is always the layout's own root view; a true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
