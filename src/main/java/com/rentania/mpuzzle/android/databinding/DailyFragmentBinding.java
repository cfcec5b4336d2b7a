/*
 * Binds the daily screen layout, a RelativeLayout root whose descendants include five
 * CoverCardView cards, two RecyclerViews, mail images, gradient views, labels, a progress bar, a
 * frame and several included sub-layouts. bind looks up every child by id in a fixed order and
 * wraps each include in its own binding class. It either returns one object holding all references
 * or throws a NullPointerException naming the first id not found. inflate builds the tree from
 * daily_fragment and then calls bind, so both entry points go through the same checks.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.mpuzzle.cn.R;

public final class DailyFragmentBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the view callers attach or display, while the public fields point
   * at its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alphaGroup;

  /**
   * Holds a binding over an included sub-layout rather than a plain view; its children are reached
   * through DailyBuyButtonBinding.
   */
  @NonNull
  public final DailyBuyButtonBinding buyButtonLayout;

  /**
   * card0 to card4 are separate fields, each found by its own id, card_0 to card_4, so code that
   * treats them as a set must list all five.
   */
  @NonNull
  public final CoverCardView card0;

  @NonNull
  public final CoverCardView card1;

  @NonNull
  public final CoverCardView card2;

  @NonNull
  public final CoverCardView card3;

  @NonNull
  public final CoverCardView card4;

  @NonNull
  public final CloudLayoutBinding cloudLayout;

  @NonNull
  public final View dailyGradient;

  @NonNull
  public final View dailyGradientTopLeft;

  @NonNull
  public final View dailyGradientTopRight;

  @NonNull
  public final ProgressBar dailyLoadProgress;

  @NonNull
  public final FrameLayout dailyPlacer;

  @NonNull
  public final RecyclerView daysRecycler;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView label;

  /**
   * labelBg and nonCentralLabelBg are two distinct DailyLabelBgBinding instances of the same type,
   * each wrapping its own subtree.
   */
  @NonNull
  public final DailyLabelBgBinding labelBg;

  @NonNull
  public final TextView labelCentral;

  @NonNull
  public final ImageView mailBack;

  @NonNull
  public final ImageView mailFront;

  @NonNull
  public final ImageView mailTopFirst;

  @NonNull
  public final ImageView mailTopSecond;

  @NonNull
  public final RecyclerView monthRecycler;

  @NonNull
  public final DailyLabelBgBinding nonCentralLabelBg;

  @NonNull
  public final ImageView topBar;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded; no
   * field is ever left null.
   */
  private DailyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alphaGroup, @NonNull DailyBuyButtonBinding buyButtonLayout,
      @NonNull CoverCardView card0, @NonNull CoverCardView card1, @NonNull CoverCardView card2,
      @NonNull CoverCardView card3, @NonNull CoverCardView card4,
      @NonNull CloudLayoutBinding cloudLayout, @NonNull View dailyGradient,
      @NonNull View dailyGradientTopLeft, @NonNull View dailyGradientTopRight,
      @NonNull ProgressBar dailyLoadProgress, @NonNull FrameLayout dailyPlacer,
      @NonNull RecyclerView daysRecycler, @NonNull ImageView divider, @NonNull TextView label,
      @NonNull DailyLabelBgBinding labelBg, @NonNull TextView labelCentral,
      @NonNull ImageView mailBack, @NonNull ImageView mailFront, @NonNull ImageView mailTopFirst,
      @NonNull ImageView mailTopSecond, @NonNull RecyclerView monthRecycler,
      @NonNull DailyLabelBgBinding nonCentralLabelBg, @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.alphaGroup = alphaGroup;
    this.buyButtonLayout = buyButtonLayout;
    this.card0 = card0;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.cloudLayout = cloudLayout;
    this.dailyGradient = dailyGradient;
    this.dailyGradientTopLeft = dailyGradientTopLeft;
    this.dailyGradientTopRight = dailyGradientTopRight;
    this.dailyLoadProgress = dailyLoadProgress;
    this.dailyPlacer = dailyPlacer;
    this.daysRecycler = daysRecycler;
    this.divider = divider;
    this.label = label;
    this.labelBg = labelBg;
    this.labelCentral = labelCentral;
    this.mailBack = mailBack;
    this.mailFront = mailFront;
    this.mailTopFirst = mailTopFirst;
    this.mailTopSecond = mailTopSecond;
    this.monthRecycler = monthRecycler;
    this.nonCentralLabelBg = nonCentralLabelBg;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are not turned into layout parameters until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent only for layout parameters; the manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.daily_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookups follow the order below and the block is left at the first null, so when several
      // views are missing only the first in this order is reported.
      id = R.id.alphaGroup;
      RelativeLayout alphaGroup = ViewBindings.findChildViewById(rootView, id);
      if (alphaGroup == null) {
        break missingId;
      }

      id = R.id.buy_button_layout;
      View buyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonLayout == null) {
        break missingId;
      }
      // The include is bound right after its lookup, so any exception from
      // DailyBuyButtonBinding.bind is thrown before the remaining views are searched.
      DailyBuyButtonBinding binding_buyButtonLayout = DailyBuyButtonBinding.bind(buyButtonLayout);

      id = R.id.card_0;
      // The generic result is assigned to CoverCardView, so a view with this id of another class
      // throws ClassCastException rather than giving null.
      CoverCardView card0 = ViewBindings.findChildViewById(rootView, id);
      if (card0 == null) {
        break missingId;
      }

      id = R.id.card_1;
      CoverCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      CoverCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      CoverCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      // A layout that defines only card_0 to card_3 passes the first four lookups and breaks here,
      // and the message names card_4.
      CoverCardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.cloud_layout;
      View cloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudLayout == null) {
        break missingId;
      }
      // Bound on the spot like the other includes; its inner checks run before the gradient views
      // are looked up.
      CloudLayoutBinding binding_cloudLayout = CloudLayoutBinding.bind(cloudLayout);

      id = R.id.daily_gradient;
      // Typed as plain View, so only presence is checked here and any widget class is accepted.
      View dailyGradient = ViewBindings.findChildViewById(rootView, id);
      if (dailyGradient == null) {
        break missingId;
      }

      id = R.id.daily_gradient_top_left;
      View dailyGradientTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (dailyGradientTopLeft == null) {
        break missingId;
      }

      id = R.id.daily_gradient_top_right;
      View dailyGradientTopRight = ViewBindings.findChildViewById(rootView, id);
      if (dailyGradientTopRight == null) {
        break missingId;
      }

      id = R.id.daily_load_progress;
      ProgressBar dailyLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (dailyLoadProgress == null) {
        break missingId;
      }

      id = R.id.daily_placer;
      FrameLayout dailyPlacer = ViewBindings.findChildViewById(rootView, id);
      if (dailyPlacer == null) {
        break missingId;
      }

      id = R.id.daysRecycler;
      // Both recyclers are looked up the same way; this one comes before monthRecycler, which is
      // searched much later in the order.
      RecyclerView daysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (daysRecycler == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This id comes from the com.evrito.mopub R class rather than the app's own, so the layout
      // must use that library's label id for the lookup to match.
      id = com.evrito.mopub.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_bg;
      View labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }
      // The first of two bindings of the same label-background layout, wrapping the subtree at
      // label_bg.
      DailyLabelBgBinding binding_labelBg = DailyLabelBgBinding.bind(labelBg);

      id = R.id.label_central;
      TextView labelCentral = ViewBindings.findChildViewById(rootView, id);
      if (labelCentral == null) {
        break missingId;
      }

      id = R.id.mail_back;
      ImageView mailBack = ViewBindings.findChildViewById(rootView, id);
      if (mailBack == null) {
        break missingId;
      }

      id = R.id.mail_front;
      ImageView mailFront = ViewBindings.findChildViewById(rootView, id);
      if (mailFront == null) {
        break missingId;
      }

      id = R.id.mail_top_first;
      ImageView mailTopFirst = ViewBindings.findChildViewById(rootView, id);
      if (mailTopFirst == null) {
        break missingId;
      }

      id = R.id.mail_top_second;
      ImageView mailTopSecond = ViewBindings.findChildViewById(rootView, id);
      if (mailTopSecond == null) {
        break missingId;
      }

      id = R.id.monthRecycler;
      RecyclerView monthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (monthRecycler == null) {
        break missingId;
      }

      id = R.id.non_central_label_bg;
      View nonCentralLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (nonCentralLabelBg == null) {
        break missingId;
      }
      // A second, independent DailyLabelBgBinding over the subtree at non_central_label_bg; it
      // shares nothing with labelBg.
      DailyLabelBgBinding binding_nonCentralLabelBg = DailyLabelBgBinding.bind(nonCentralLabelBg);

      id = R.id.top_bar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (five CoverCardView, three View, two
      // RecyclerView, two DailyLabelBgBinding, many ImageView), so swapping two of them would
      // still compile but store the wrong view in a field.
      return new DailyFragmentBinding((RelativeLayout) rootView, alphaGroup,
          binding_buyButtonLayout, card0, card1, card2, card3, card4, binding_cloudLayout,
          dailyGradient, dailyGradientTopLeft, dailyGradientTopRight, dailyLoadProgress,
          dailyPlacer, daysRecycler, divider, label, binding_labelBg, labelCentral, mailBack,
          mailFront, mailTopFirst, mailTopSecond, monthRecycler, binding_nonCentralLabelBg,
          topBar);
    }
    // Reached only after a break; the id then holds the failed lookup and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
