/*
 * Binds the my_collection_background_layout layout. Its root also serves as the main background,
 * and its four other children are optional. bind never throws for an absent child; each missing
 * lookup just leaves its field null. Callers must null-check topGuideline, topLeft, topRight and
 * verticalGuideline before using them.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class MyCollectionBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View mainBackground;

  /**
   * Null when the tree has no child with the top_guideline id. The same holds for the three other
   * nullable fields.
   */
  @Nullable
  public final Guideline topGuideline;

  @Nullable
  public final ImageView topLeft;

  @Nullable
  public final ImageView topRight;

  @Nullable
  public final Guideline verticalGuideline;

  private MyCollectionBackgroundLayoutBinding(@NonNull View rootView,
      @NonNull View mainBackground, @Nullable Guideline topGuideline, @Nullable ImageView topLeft,
      @Nullable ImageView topRight, @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.mainBackground = mainBackground;
    this.topGuideline = topGuideline;
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectionBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectionBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root rather than the parent. Attaching happens
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.my_collection_background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectionBackgroundLayoutBinding bind(@NonNull View rootView) {
    // The root view itself serves as the main background.
    View mainBackground = rootView;

    // findChildViewById returns null instead of throwing when no child has the id. That is why
    // these fields are @Nullable and no missing-id check follows.
    Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.top_guideline);
    ImageView topLeft = ViewBindings.findChildViewById(rootView, R.id.top_left);
    ImageView topRight = ViewBindings.findChildViewById(rootView, R.id.top_right);
    Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.vertical_guideline);

    // rootView and mainBackground are the same object, so getRoot() and mainBackground reach the
    // same view.
    return new MyCollectionBackgroundLayoutBinding(rootView, mainBackground, topGuideline,
        topLeft, topRight, verticalGuideline);
  }
}
