/*
 * Binds the item_friends_picker layout, whose root is a RelativeLayout, to an avatar image, its
 * PercentRelativeLayout container, a checkbox image and a name text. inflate builds the tree and
 * hands its root to bind. bind looks the four views up in that order and throws at the first one
 * not found, naming its id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class ItemFriendsPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final PercentRelativeLayout avatarContainer;

  /**
   * This field is held as an ImageView, so the view under the checkbox id must be an ImageView or
   * a subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView name;

  private ItemFriendsPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull PercentRelativeLayout avatarContainer, @NonNull ImageView checkbox,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.checkbox = checkbox;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RelativeLayout root instead of the parent.
    // Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friends_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the first missing view. For
    // example, with avatar present and avatar_container absent, the message carries
    // avatar_container.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      PercentRelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // This id is read from the com.appsflyer R class, while the other ids come from the app's R
      // class. The lookup matches whatever view in the tree has that integer value.
      id = com.appsflyer.R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The root cast throws
      // ClassCastException unless the layout root is a RelativeLayout or a subclass.
      return new ItemFriendsPickerBinding((RelativeLayout) rootView, avatar, avatarContainer,
          checkbox, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
