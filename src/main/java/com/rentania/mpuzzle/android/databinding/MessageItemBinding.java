/*
 * Binds message_item: a RelativeLayout root with a CircularImageView avatar and two TextViews,
 * desc and topic. inflate produces the tree, and bind resolves the children by id in the order
 * avatar, desc, topic. The binding is built only when all three exist.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.cn.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView topic;

  private MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull CircularImageView avatar,
      @NonNull TextView desc, @NonNull TextView topic) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.desc = desc;
    this.topic = topic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // On a missing child the block is left and the missing id is reported.
    int id;
    // If avatar and desc are found but topic is not, id still holds R.id.topic at the break and
    // the exception names that view.
    missingId: {
      id = R.id.avatar;
      // avatar is declared as CircularImageView, so a plain ImageView with this id fails with
      // ClassCastException instead of being bound.
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      return new MessageItemBinding((RelativeLayout) rootView, avatar, desc, topic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes do not become layout params
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
