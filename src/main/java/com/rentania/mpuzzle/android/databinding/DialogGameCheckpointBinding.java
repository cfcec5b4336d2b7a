/*
 * Binds the views of the dialog_game_checkpoint layout to typed fields so callers need no id
 * lookups of their own. inflate builds the layout and passes its root to bind. bind resolves the
 * card, coin stub, shine and light images, reward counter, skip button and two texts by id. The
 * lookups run in a fixed order and stop at the first absent view, whose resource name goes into a
 * NullPointerException. The root ConstraintLayout is exposed both through getRoot() and as the
 * main field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.cn.R;

public final class DialogGameCheckpointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView card;

  /**
   * Held as a ViewStub; once the stub is inflated it is replaced in the hierarchy, but this field
   * keeps pointing at the stub, not at the view it produced.
   */
  @NonNull
  public final ViewStub coins;

  @NonNull
  public final ImageView dropShine;

  @NonNull
  public final ImageView lightBlue;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final StrokedTextView rewardCount;

  @NonNull
  public final ImageView roundLight;

  @NonNull
  public final Button skip;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogGameCheckpointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView card,
      @NonNull ViewStub coins, @NonNull ImageView dropShine, @NonNull ImageView lightBlue,
      @NonNull ConstraintLayout main, @NonNull StrokedTextView rewardCount,
      @NonNull ImageView roundLight, @NonNull Button skip, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.coins = coins;
    this.dropShine = dropShine;
    this.lightBlue = lightBlue;
    this.main = main;
    this.rewardCount = rewardCount;
    this.roundLight = roundLight;
    this.skip = skip;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_game_checkpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameCheckpointBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coins;
      ViewStub coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.drop_shine;
      ImageView dropShine = ViewBindings.findChildViewById(rootView, id);
      if (dropShine == null) {
        break missingId;
      }

      id = R.id.light_blue;
      ImageView lightBlue = ViewBindings.findChildViewById(rootView, id);
      if (lightBlue == null) {
        break missingId;
      }

      // main is the cast root rather than a lookup, so it cannot be missing; a root of another
      // type fails with ClassCastException only after the four lookups above succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.reward_count;
      StrokedTextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.round_light;
      ImageView roundLight = ViewBindings.findChildViewById(rootView, id);
      if (roundLight == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The subtitle and title ids are read from R classes of other packages rather than this
      // app's R; findChildViewById still matches them against the ids of this layout's views.
      id = com.evrito.mopub.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as main.
      return new DialogGameCheckpointBinding((ConstraintLayout) rootView, card, coins, dropShine,
          lightBlue, main, rewardCount, roundLight, skip, subtitle, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // skip button reports the name of R.id.skip; it throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
