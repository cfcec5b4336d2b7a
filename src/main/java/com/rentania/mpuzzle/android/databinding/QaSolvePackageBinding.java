/*
 * Holds references to the button, divider and spinner in the qa_solve_package layout. inflate
 * attaches that layout into a required parent and passes the parent to bind, which finds all three
 * views by id and throws a NullPointerException naming the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaSolvePackageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSolvePackage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerSolvePackage;

  @NonNull
  public final AppCompatSpinner spinnerPackages;

  private QaSolvePackageBinding(@NonNull View rootView, @NonNull Button btnSolvePackage,
      @NonNull View dividerSolvePackage, @NonNull AppCompatSpinner spinnerPackages) {
    this.rootView = rootView;
    this.btnSolvePackage = btnSolvePackage;
    this.dividerSolvePackage = dividerSolvePackage;
    this.spinnerPackages = spinnerPackages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks btn_solve_package, then divider_solve_package, then spinner_packages; a break leaves id
   * on the failed lookup, so a layout lacking only the spinner reports spinner_packages.
   */
  @NonNull
  public static QaSolvePackageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_solve_package;
      Button btnSolvePackage = ViewBindings.findChildViewById(rootView, id);
      if (btnSolvePackage == null) {
        break missingId;
      }

      id = R.id.divider_solve_package;
      View dividerSolvePackage = ViewBindings.findChildViewById(rootView, id);
      if (dividerSolvePackage == null) {
        break missingId;
      }

      id = R.id.spinner_packages;
      AppCompatSpinner spinnerPackages = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPackages == null) {
        break missingId;
      }

      return new QaSolvePackageBinding(rootView, btnSolvePackage, dividerSolvePackage,
          spinnerPackages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Always attaches into parent; the returned binding's root is parent itself, not a view inflated
   * from the layout.
   */
  @NonNull
  public static QaSolvePackageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_solve_package, parent);
    return QaSolvePackageBinding.bind(parent);
  }
}
