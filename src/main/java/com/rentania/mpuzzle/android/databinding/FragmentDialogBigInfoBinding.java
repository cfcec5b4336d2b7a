/*
 * Binds the fragment_dialog_big_info layout, a ConstraintLayout root holding a WebView, a clear
 * button and a title text view, to typed final fields. inflate creates the tree and passes it to
 * bind. bind resolves the three children in order and throws with the name of the first missing
 * one. A returned binding therefore has all three views set and never changes them.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogBigInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView bigInfoWbv;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final TextView titleTxt;

  private FragmentDialogBigInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView bigInfoWbv, @NonNull Button clearBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.bigInfoWbv = bigInfoWbv;
    this.clearBtn = clearBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBigInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBigInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params. The
    // returned view is then the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_dialog_big_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBigInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Example: if big_info_wbv and clear_btn resolve but title_txt is absent, the break leaves id
    // at R.id.title_txt. That name appears in the exception message.
    missingId: {
      id = R.id.big_info_wbv;
      WebView bigInfoWbv = ViewBindings.findChildViewById(rootView, id);
      if (bigInfoWbv == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast requires the root to be a ConstraintLayout,
      // otherwise it throws ClassCastException.
      return new FragmentDialogBigInfoBinding((ConstraintLayout) rootView, bigInfoWbv, clearBtn,
          titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
