/*
 * Binds the notifications screen layout, whose views are inflated straight into a parent the
 * caller supplies. inflate adds the layout to that parent and then runs bind on the parent itself.
 * As a result, getRoot returns the caller's container, and the seven view fields are found beneath
 * it. bind can also be called directly on any container that already holds this content.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class NotificationsMainLayoutBinding implements ViewBinding {
  /**
   * The root is typed as a plain View because it is whatever container received the layout, not a
   * view this class inflated.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final TextView noNotifications;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final TextView title;

  private NotificationsMainLayoutBinding(@NonNull View rootView, @NonNull FrameLayout bottomPanel,
      @NonNull TextView clearAll, @NonNull ImageView close, @NonNull FrameLayout loadingPanel,
      @NonNull TextView noNotifications, @NonNull RecyclerView notificationsList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.clearAll = clearAll;
    this.close = close;
    this.loadingPanel = loadingPanel;
    this.noNotifications = noNotifications;
    this.notificationsList = notificationsList;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation. The layout is attached directly to parent, and
    // parent is also what bind searches, so a null parent would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Its return value is ignored because
    // every view is read back from parent by bind.
    inflater.inflate(R.layout.notifications_main_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NotificationsMainLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_panel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.no_notifications;
      TextView noNotifications = ViewBindings.findChildViewById(rootView, id);
      if (noNotifications == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      // The title ID is taken from another package's R class. Lookup still matches on its int
      // value, so the title view in the layout must carry that same ID.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that holds the seven children is accepted
      // as the root.
      return new NotificationsMainLayoutBinding(rootView, bottomPanel, clearAll, close, loadingPanel,
          noNotifications, notificationsList, title);
    }
    // For example, if the first five views exist but the list is missing, id is
    // R.id.notifications_list here, its name goes into the message, and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
