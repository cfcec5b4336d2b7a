/*
 * Exposes the children of the fragment_dialog_extended_cross_promo layout as typed fields,
 * following the same inflate-then-bind path: both inflate overloads end in bind, which looks up
 * each child by id and stops at the first missing required one. Eight children are required, and
 * content is the root itself. imageAnchor alone may be absent, in which case its field holds null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrito.mopub.R;

public final class FragmentDialogExtendedLanviTecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView close;

  /**
   * Holds the root itself, because bind casts rootView rather than looking this up.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View contentBg;

  @NonNull
  public final ImageView image;

  /**
   * Callers must null-check this field, because bind stores null when the layout has no
   * image_anchor view.
   */
  @Nullable
  public final View imageAnchor;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout textContent;

  @NonNull
  public final TextView title;

  private FragmentDialogExtendedLanviTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull ImageView close, @NonNull ConstraintLayout content,
      @NonNull View contentBg, @NonNull ImageView image, @Nullable View imageAnchor,
      @NonNull Button nextButton, @NonNull TextView text, @NonNull RelativeLayout textContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.border = border;
    this.close = close;
    this.content = content;
    this.contentBg = contentBg;
    this.image = image;
    this.imageAnchor = imageAnchor;
    this.nextButton = nextButton;
    this.text = text;
    this.textContent = textContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExtendedLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExtendedLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, since the inflater never attaches. If attachToParent is
    // true with a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(
        com.rentania.mpuzzle.cn.R.layout.fragment_dialog_extended_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogExtendedLanviTecBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unqualified R here is the imported com.evrito.mopub.R. Fully qualified ids come from
      // com.rentania.mpuzzle.cn.R or other libraries' R classes, and each must match the id in the
      // inflated layout.
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than
      // reaching the missing-id exception.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = com.rentania.mpuzzle.cn.R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      View imageAnchor = ViewBindings.findChildViewById(rootView,
          com.rentania.mpuzzle.cn.R.id.image_anchor);

      // imageAnchor has no break, so id keeps image's value until this assignment. As a result,
      // the missing-id message never names image_anchor.
      id = com.rentania.mpuzzle.cn.R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = butterknife.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.text_content;
      RelativeLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentDialogExtendedLanviTecBinding((ConstraintLayout) rootView, border, close,
          content, contentBg, image, imageAnchor, nextButton, text, textContent, title);
    }
    // Names only the first missing required view. For example, if text and title are both absent,
    // only text's id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
