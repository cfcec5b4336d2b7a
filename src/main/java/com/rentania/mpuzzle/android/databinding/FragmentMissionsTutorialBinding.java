/*
 * Binds the missions tutorial layout: a ConstraintLayout root holding a begin button, several
 * image layers, title and description texts, and two inner containers. Both inflate overloads end
 * in bind. bind finds the eight required children in a fixed order and either returns the filled
 * holder or throws, naming the first id it could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentMissionsTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button begin;

  @NonNull
  public final ImageView chest;

  /**
   * Filled by an id constant from another library's R class (com.appsflyer), not the app's own R,
   * and must resolve to a ConstraintLayout inside the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout contentWithTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView pinkLight;

  @NonNull
  public final ImageView shine;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final TextView title;

  private FragmentMissionsTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button begin,
      @NonNull ImageView chest, @NonNull ConstraintLayout content,
      @NonNull FrameLayout contentWithTitle, @NonNull TextView description,
      @NonNull ImageView pinkLight, @NonNull ImageView shine, @NonNull ImageView stars,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.begin = begin;
    this.chest = chest;
    this.content = content;
    this.contentWithTitle = contentWithTitle;
    this.description = description;
    this.pinkLight = pinkLight;
    this.shine = shine;
    this.stars = stars;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_missions_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionsTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so after a break id identifies the missing view. For
    // example, if begin and chest are found but content is not, id holds the content id at the
    // throw. Because lookups follow this order, only the first missing view appears in the
    // message.
    missingId: {
      id = R.id.begin;
      Button begin = ViewBindings.findChildViewById(rootView, id);
      if (begin == null) {
        break missingId;
      }

      id = R.id.chest;
      ImageView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_with_title;
      FrameLayout contentWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentWithTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pink_light;
      ImageView pinkLight = ViewBindings.findChildViewById(rootView, id);
      if (pinkLight == null) {
        break missingId;
      }

      id = R.id.shine;
      ImageView shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      // The id comes from the butterknife library's R class; only its int value matters for the
      // search.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; otherwise the cast throws ClassCastException
      // after all children were found.
      return new FragmentMissionsTutorialBinding((ConstraintLayout) rootView, begin, chest, content,
          contentWithTitle, description, pinkLight, shine, stars, title);
    }
    // The failing int id is turned into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
