/*
 * Binds the fragment_buy_coins layout by pairing a nested binding for its header with the
 * RecyclerView under the root. Bind finds the header view, wraps it with
 * FragmentBuyCoinsHeaderBinding.bind, then finds the RecyclerView. It builds the holder only when
 * both are present, and the inflate overloads reach the same path after inflating.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentBuyCoinsBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind accepts any root type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentBuyCoinsHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBuyCoinsBinding(@NonNull View rootView,
      @NonNull FragmentBuyCoinsHeaderBinding header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCoinsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before the RecyclerView is searched, so this call runs even
      // when the RecyclerView lookup then fails and bind throws.
      FragmentBuyCoinsHeaderBinding binding_header = FragmentBuyCoinsHeaderBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The header field holds this nested binding, not the raw header view, so callers reach the
      // header's children through it.
      return new FragmentBuyCoinsBinding(rootView, binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
