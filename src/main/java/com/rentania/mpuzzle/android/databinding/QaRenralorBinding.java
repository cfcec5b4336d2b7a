/*
 * Binds a QA layout with two buttons whose fields are named resetRenraLor and solveRenraLor but
 * are looked up under the ids reset_cross_bonus and solve_cross_bonus. inflate puts the layout's
 * views into the given parent and binds against it, so that parent is the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaRenralorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button resetRenraLor;

  @NonNull
  public final Button solveRenraLor;

  private QaRenralorBinding(@NonNull View rootView, @NonNull Button resetRenraLor,
      @NonNull Button solveRenraLor) {
    this.rootView = rootView;
    this.resetRenraLor = resetRenraLor;
    this.solveRenraLor = solveRenraLor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaRenralorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because it receives the inflated views and is then bound as the
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_renralor, parent);
    return bind(parent);
  }

  @NonNull
  public static QaRenralorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The field name and the id differ here, so an error message names reset_cross_bonus rather
      // than the field.
      id = R.id.reset_cross_bonus;
      Button resetRenraLor = ViewBindings.findChildViewById(rootView, id);
      if (resetRenraLor == null) {
        break missingId;
      }

      id = R.id.solve_cross_bonus;
      Button solveRenraLor = ViewBindings.findChildViewById(rootView, id);
      if (solveRenraLor == null) {
        break missingId;
      }

      // Both lookups succeeded; rootView is kept without a cast.
      return new QaRenralorBinding(rootView, resetRenraLor, solveRenraLor);
    }
    // id is the failed lookup: reset_cross_bonus if the first button is absent, otherwise
    // solve_cross_bonus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
