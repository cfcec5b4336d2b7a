/*
 * Binds the views of the description dialog layout, whose root is a FrameLayout, to final fields
 * for direct access. The two inflate overloads inflate that layout and delegate to bind, and bind
 * may also be called on an existing view tree. bind requires all ten child views it looks up and
 * either returns a fully populated instance or throws, so a caller never receives a partly bound
 * object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogShowDescriptionBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so a root that is not a FrameLayout fails with
   * ClassCastException, though only after all ten lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView closeDescription;

  @NonNull
  public final TextView descrBody;

  @NonNull
  public final ImageView descrBottom;

  @NonNull
  public final ImageView descrButton;

  @NonNull
  public final RelativeLayout descrLayout;

  @NonNull
  public final TextView descrTitle;

  @NonNull
  public final ImageView descrTop;

  /**
   * A FrameLayout child found by ID, distinct from rootView even though both have that type.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ScrollView scrollView;

  private FragmentDialogShowDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView closeDescription,
      @NonNull TextView descrBody, @NonNull ImageView descrBottom, @NonNull ImageView descrButton,
      @NonNull RelativeLayout descrLayout, @NonNull TextView descrTitle, @NonNull ImageView descrTop,
      @NonNull FrameLayout header, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.background = background;
    this.closeDescription = closeDescription;
    this.descrBody = descrBody;
    this.descrBottom = descrBottom;
    this.descrButton = descrButton;
    this.descrLayout = descrLayout;
    this.descrTitle = descrTitle;
    this.descrTop = descrTop;
    this.header = header;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogShowDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShowDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here; attaching is left to the check below so that
    // bind receives the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_show_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShowDescriptionBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the written order, so if several views are missing only the first is
    // reported; with both descr_body and header absent, the message names descr_body.
    missingId: {
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_description;
      ImageView closeDescription = ViewBindings.findChildViewById(rootView, id);
      if (closeDescription == null) {
        break missingId;
      }

      id = R.id.descr_body;
      TextView descrBody = ViewBindings.findChildViewById(rootView, id);
      if (descrBody == null) {
        break missingId;
      }

      id = R.id.descr_bottom;
      ImageView descrBottom = ViewBindings.findChildViewById(rootView, id);
      if (descrBottom == null) {
        break missingId;
      }

      id = R.id.descr_button;
      ImageView descrButton = ViewBindings.findChildViewById(rootView, id);
      if (descrButton == null) {
        break missingId;
      }

      id = R.id.descr_layout;
      RelativeLayout descrLayout = ViewBindings.findChildViewById(rootView, id);
      if (descrLayout == null) {
        break missingId;
      }

      id = R.id.descr_title;
      TextView descrTitle = ViewBindings.findChildViewById(rootView, id);
      if (descrTitle == null) {
        break missingId;
      }

      id = R.id.descr_top;
      ImageView descrTop = ViewBindings.findChildViewById(rootView, id);
      if (descrTop == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Each argument is non-null here because every lookup above breaks out on null.
      return new FragmentDialogShowDescriptionBinding((FrameLayout) rootView, background,
          closeDescription, descrBody, descrBottom, descrButton, descrLayout, descrTitle, descrTop,
          header, scrollView);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException instead if
    // the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
