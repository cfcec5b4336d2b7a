/*
 * Binds the friends picker dialog layout: a RelativeLayout root with header, content and footer
 * sections, a search bar with clear button, a select-all row, a RecyclerView of friends, a done
 * button and a zoom image. inflate always inflates detached and then calls bind on the root. bind
 * requires eleven views and throws on the first missing one, while closeButton and the two corner
 * decorations are looked up without any check and may stay null. Several ids are taken from R
 * classes in other packages rather than the app's own R.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogFacebookFriendsPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chooseAll;

  @NonNull
  public final ImageView chooseAllBtn;

  @NonNull
  public final ImageView clearBtn;

  /**
   * Nullable because bind stores the lookup result unchecked; callers must test it before use,
   * since it is null when the inflated layout has no close_button view.
   */
  @Nullable
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout content;

  /**
   * Same rule as closeButton: null whenever the layout lacks corner_decor_left, and likewise for
   * cornerDecorRight below.
   */
  @Nullable
  public final ImageView cornerDecorLeft;

  @Nullable
  public final ImageView cornerDecorRight;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RecyclerView friendsView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView zoom;

  private DialogFacebookFriendsPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chooseAll, @NonNull ImageView chooseAllBtn, @NonNull ImageView clearBtn,
      @Nullable ImageView closeButton, @NonNull RelativeLayout content,
      @Nullable ImageView cornerDecorLeft, @Nullable ImageView cornerDecorRight,
      @NonNull Button doneBtn, @NonNull RelativeLayout footer, @NonNull RecyclerView friendsView,
      @NonNull LinearLayout header, @NonNull EditText searchBar, @NonNull TextView title,
      @NonNull ImageView zoom) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.chooseAllBtn = chooseAllBtn;
    this.clearBtn = clearBtn;
    this.closeButton = closeButton;
    this.content = content;
    this.cornerDecorLeft = cornerDecorLeft;
    this.cornerDecorRight = cornerDecorRight;
    this.doneBtn = doneBtn;
    this.footer = footer;
    this.friendsView = friendsView;
    this.header = header;
    this.searchBar = searchBar;
    this.title = title;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFacebookFriendsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacebookFriendsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root; a true attachToParent then
    // adds it through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_facebook_friends_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because the cast in the constructor call throws
   * ClassCastException otherwise; the cast runs only after every required lookup succeeds.
   */
  @NonNull
  public static DialogFacebookFriendsPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name;
    // closeButton and the corner decorations are optional.
    int id;
    missingId: {
      id = R.id.choose_all;
      LinearLayout chooseAll = ViewBindings.findChildViewById(rootView, id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.choose_all_btn;
      ImageView chooseAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseAllBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      // No null check here, so a missing close_button neither breaks out of the block nor changes
      // which id a later failure reports.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);

      // This id, like search_bar, title and zoom further down, is read from an R class in another
      // package; the lookup only needs the integer to equal the id set in the inflated layout.
      id = com.appsflyer.R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.corner_decor_left;
      // Optional like closeButton; id is overwritten by the next lookup, so a later failure still
      // reports the correct name.
      ImageView cornerDecorLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.corner_decor_right;
      ImageView cornerDecorRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.friends_view;
      RecyclerView friendsView = ViewBindings.findChildViewById(rootView, id);
      if (friendsView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.zoom;
      ImageView zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // closeButton, cornerDecorLeft and cornerDecorRight may be null at this point; every other
      // argument was checked above.
      return new DialogFacebookFriendsPickerBinding((RelativeLayout) rootView, chooseAll,
          chooseAllBtn, clearBtn, closeButton, content, cornerDecorLeft, cornerDecorRight, doneBtn,
          footer, friendsView, header, searchBar, title, zoom);
    }
    // The reported name is the first required id that failed in lookup order; optional ids are
    // never reported, because they never break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
