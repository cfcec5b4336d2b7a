/*
 * Binds three stacked card views (bottom, central, top) and a Space used as an anchor, all found
 * under a parent that receives the layout's content. inflate adds the content into the parent and
 * binds the parent, so getRoot returns the caller's ViewGroup rather than a new view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class CollectEventBoostCardsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BoostCardView bottomCard;

  @NonNull
  public final Space cardsAnchor;

  @NonNull
  public final BoostCardView centralCard;

  @NonNull
  public final BoostCardView topCard;

  private CollectEventBoostCardsBinding(@NonNull View rootView, @NonNull BoostCardView bottomCard,
      @NonNull Space cardsAnchor, @NonNull BoostCardView centralCard, @NonNull BoostCardView topCard) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.cardsAnchor = cardsAnchor;
    this.centralCard = centralCard;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up bottom_card, cards_anchor, central_card and top_card in that order. The first null
   * exits the labeled block with id set to that lookup, so a missing central_card, for instance,
   * throws naming it and top_card is never searched.
   */
  @NonNull
  public static CollectEventBoostCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_card;
      BoostCardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cards_anchor;
      Space cardsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (cardsAnchor == null) {
        break missingId;
      }

      id = R.id.central_card;
      BoostCardView centralCard = ViewBindings.findChildViewById(rootView, id);
      if (centralCard == null) {
        break missingId;
      }

      id = R.id.top_card;
      BoostCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      return new CollectEventBoostCardsBinding(rootView, bottomCard, cardsAnchor, centralCard, topCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent fails the requireNonNull check with the message "parent" before anything is
   * inflated. The layout is attached to parent by the two-argument inflate.
   */
  @NonNull
  public static CollectEventBoostCardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.collect_event_boost_cards, parent);
    return bind(parent);
  }
}
