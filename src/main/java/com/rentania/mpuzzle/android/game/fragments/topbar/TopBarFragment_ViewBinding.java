/*
 * Binds the top bar layout's views to TopBarFragment fields with Butterknife helpers and forwards
 * clicks on three containers to the fragment's handlers. The constructor looks up each required
 * view and casts it to the field's type. unbind later nulls those fields and detaches the click
 * listeners, so it may run only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopBarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private TopBarFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * fragment fields are nulled.
   */
  private View missionsView;

  private View notificationsView;

  private View renraLorView;

  @UiThread
  public TopBarFragment_ViewBinding(final TopBarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the quoted text to name the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.missions, "field 'mMissions' and method 'onMissionsClick'");
    target.mMissions = Utils.castView(view, R.id.missions, "field 'mMissions'", FrameLayout.class);
    missionsView = view;
    // The debouncing listener drops extra clicks that arrive before it re-arms, so a quick double
    // tap calls onMissionsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMissionsClick();
      }
    });
    target.mCompletedMissionsAttention = Utils.findRequiredViewAsType(source, R.id.completed_missions_attention, "field 'mCompletedMissionsAttention'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notifications, "field 'mNotifications' and method 'onNotificationsClick'");
    target.mNotifications = Utils.castView(view, R.id.notifications, "field 'mNotifications'", FrameLayout.class);
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationsClick();
      }
    });
    target.mUnreadNotificationsAttention = Utils.findRequiredViewAsType(source, R.id.unread_notifications_attention, "field 'mUnreadNotificationsAttention'", ImageView.class);
    // The cross_bonus container fills the mRenraLor field, and its click goes to onRenraLorClick.
    view = Utils.findRequiredView(source, R.id.cross_bonus, "field 'mRenraLor' and method 'onRenraLorClick'");
    target.mRenraLor = Utils.castView(view, R.id.cross_bonus, "field 'mRenraLor'", FrameLayout.class);
    renraLorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRenraLorClick();
      }
    });
    target.mCollectedRenraLorAttention = Utils.findRequiredViewAsType(source, R.id.collected_bonus_attention, "field 'mCollectedRenraLorAttention'", ImageView.class);
    // The remaining views have no click handlers and are only looked up and cast.
    target.mPackagesCollectionNameContainer = Utils.findRequiredViewAsType(source, R.id.topbar_collection_name, "field 'mPackagesCollectionNameContainer'", ViewGroup.class);
    target.mPackagesCollectionName = Utils.findRequiredViewAsType(source, R.id.collection_name, "field 'mPackagesCollectionName'", TextView.class);
    target.mCollectionNameDecorLeft = Utils.findRequiredViewAsType(source, R.id.decor_left, "field 'mCollectionNameDecorLeft'", ImageView.class);
    target.mCollectionNameDecorRight = Utils.findRequiredViewAsType(source, R.id.decor_right, "field 'mCollectionNameDecorRight'", ImageView.class);
    target.mSettingsRoot = Utils.findRequiredViewAsType(source, R.id.settings_root, "field 'mSettingsRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarFragment target = this.target;
    // A second unbind fails here instead of touching views that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMissions = null;
    target.mCompletedMissionsAttention = null;
    target.mNotifications = null;
    target.mUnreadNotificationsAttention = null;
    target.mRenraLor = null;
    target.mCollectedRenraLorAttention = null;
    target.mPackagesCollectionNameContainer = null;
    target.mPackagesCollectionName = null;
    target.mCollectionNameDecorLeft = null;
    target.mCollectionNameDecorRight = null;
    target.mSettingsRoot = null;

    // Listeners are removed so the views no longer hold this target through the anonymous click
    // classes.
    missionsView.setOnClickListener(null);
    missionsView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    renraLorView.setOnClickListener(null);
    renraLorView = null;
  }
}
