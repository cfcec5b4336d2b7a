/*
 * Binds the fragment_category layout, a RelativeLayout root holding a gradient background, a
 * scrollable bitmap background and a RecyclerView, to typed final fields. Inflation and binding
 * are split: inflate creates the view tree and hands it to bind. bind checks the three children in
 * a fixed order and either returns a complete binding or throws naming the first child it could
 * not find. The binding keeps references only and never changes them after construction.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearGradientView linearGradientBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollableBitmapView scrollableBg;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearGradientView linearGradientBg, @NonNull RecyclerView recyclerView,
      @NonNull ScrollableBitmapView scrollableBg) {
    this.rootView = rootView;
    this.linearGradientBg = linearGradientBg;
    this.recyclerView = recyclerView;
    this.scrollableBg = scrollableBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root.
    // It also means the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failed child. For example,
    // a layout lacking scrollable_bg exits here with id equal to R.id.scrollable_bg.
    missingId: {
      id = R.id.linear_gradient_bg;
      LinearGradientView linearGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (linearGradientBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollable_bg;
      ScrollableBitmapView scrollableBg = ViewBindings.findChildViewById(rootView, id);
      if (scrollableBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new FragmentCategoryBinding((RelativeLayout) rootView, linearGradientBg, recyclerView,
          scrollableBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
