/*
 * Holds references to the two check boxes and one button of the qa_mopub layout. inflate attaches
 * the layout to a caller-supplied parent and binds that parent, so getRoot returns the parent.
 * bind looks up the three views by id in a fixed order. It builds the binding only when all three
 * are present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaMopubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox exactNotifications;

  @NonNull
  public final Button facebookLogout;

  @NonNull
  public final AppCompatCheckBox forceMopubTestConfig;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, after every lookup
   * has succeeded.
   */
  private QaMopubBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox exactNotifications, @NonNull Button facebookLogout,
      @NonNull AppCompatCheckBox forceMopubTestConfig) {
    this.rootView = rootView;
    this.exactNotifications = exactNotifications;
    this.facebookLogout = facebookLogout;
    this.forceMopubTestConfig = forceMopubTestConfig;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaMopubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_mopub, parent);
    return bind(parent);
  }

  @NonNull
  public static QaMopubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break here abandons the remaining lookups; id keeps the value of the lookup that returned
    // null.
    missingId: {
      // If several views are missing, the one checked first wins. For example, with
      // exactNotifications and force_mopub_test_config both absent, the error names
      // exactNotifications.
      id = R.id.exactNotifications;
      AppCompatCheckBox exactNotifications = ViewBindings.findChildViewById(rootView, id);
      if (exactNotifications == null) {
        break missingId;
      }

      id = R.id.facebook_logout;
      Button facebookLogout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogout == null) {
        break missingId;
      }

      id = R.id.force_mopub_test_config;
      AppCompatCheckBox forceMopubTestConfig = ViewBindings.findChildViewById(rootView, id);
      if (forceMopubTestConfig == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new QaMopubBinding(rootView, exactNotifications, facebookLogout,
          forceMopubTestConfig);
    }
    // Converts the numeric id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
