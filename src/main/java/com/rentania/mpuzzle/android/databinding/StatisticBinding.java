/*
 * Binds the statistic layout, whose root is a TableLayout, to fourteen TextView fields so callers
 * can set text without repeated id lookups. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind resolves every
 * child up front and builds an instance only once all fourteen are found, so no public field of a
 * returned binding is null. The fields are final and the class keeps no other state, so a binding
 * always points at the views it was built from.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the root is typed as
 * TableLayout, which bind enforces with a cast.
 */
public final class StatisticBinding implements ViewBinding {
  /**
   * The root view itself, the same object that was passed to bind and the one getRoot returns.
   */
  @NonNull
  private final TableLayout rootView;

  /**
   * Most fields come in pairs, a plain one and a Rotate one per name, plus played time and total
   * completed puzzles; each is a child of rootView found under its own id.
   */
  @NonNull
  public final TextView statistic1200;

  @NonNull
  public final TextView statistic1200Rotate;

  @NonNull
  public final TextView statisticAdvanced;

  @NonNull
  public final TextView statisticAdvancedRotate;

  @NonNull
  public final TextView statisticBeginner;

  @NonNull
  public final TextView statisticBeginnerRotate;

  @NonNull
  public final TextView statisticGrandmaster;

  @NonNull
  public final TextView statisticGrandmasterRotate;

  @NonNull
  public final TextView statisticMaster;

  @NonNull
  public final TextView statisticMasterRotate;

  @NonNull
  public final TextView statisticPlayedTime;

  @NonNull
  public final TextView statisticProfessional;

  @NonNull
  public final TextView statisticProfessionalRotate;

  @NonNull
  public final TextView statisticTotalCompletedPuzzles;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * all arguments are TextView, so the order here must match the call in bind or fields would
   * silently hold the wrong views.
   */
  private StatisticBinding(@NonNull TableLayout rootView, @NonNull TextView statistic1200,
      @NonNull TextView statistic1200Rotate, @NonNull TextView statisticAdvanced,
      @NonNull TextView statisticAdvancedRotate, @NonNull TextView statisticBeginner,
      @NonNull TextView statisticBeginnerRotate, @NonNull TextView statisticGrandmaster,
      @NonNull TextView statisticGrandmasterRotate, @NonNull TextView statisticMaster,
      @NonNull TextView statisticMasterRotate, @NonNull TextView statisticPlayedTime,
      @NonNull TextView statisticProfessional, @NonNull TextView statisticProfessionalRotate,
      @NonNull TextView statisticTotalCompletedPuzzles) {
    this.rootView = rootView;
    this.statistic1200 = statistic1200;
    this.statistic1200Rotate = statistic1200Rotate;
    this.statisticAdvanced = statisticAdvanced;
    this.statisticAdvancedRotate = statisticAdvancedRotate;
    this.statisticBeginner = statisticBeginner;
    this.statisticBeginnerRotate = statisticBeginnerRotate;
    this.statisticGrandmaster = statisticGrandmaster;
    this.statisticGrandmasterRotate = statisticGrandmasterRotate;
    this.statisticMaster = statisticMaster;
    this.statisticMasterRotate = statisticMasterRotate;
    this.statisticPlayedTime = statisticPlayedTime;
    this.statisticProfessional = statisticProfessional;
    this.statisticProfessionalRotate = statisticProfessionalRotate;
    this.statisticTotalCompletedPuzzles = statisticTotalCompletedPuzzles;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static StatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, otherwise addView is called on null.
   */
  @NonNull
  public static StatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only supplies layout params; the view is added
    // below, which lets the root, not the parent, be handed to bind in both cases.
    View root = inflater.inflate(R.layout.statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, which must be a TableLayout or the cast at
   * construction throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static StatisticBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The block either returns or breaks, so code after it runs only when a view is missing, and
    // id then still holds the id of the lookup that failed.
    missingId: {
      id = R.id.statistic_1200;
      TextView statistic1200 = ViewBindings.findChildViewById(rootView, id);
      if (statistic1200 == null) {
        break missingId;
      }

      id = R.id.statistic_1200_rotate;
      TextView statistic1200Rotate = ViewBindings.findChildViewById(rootView, id);
      if (statistic1200Rotate == null) {
        break missingId;
      }

      id = R.id.statistic_advanced;
      TextView statisticAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (statisticAdvanced == null) {
        break missingId;
      }

      id = R.id.statistic_advanced_rotate;
      TextView statisticAdvancedRotate = ViewBindings.findChildViewById(rootView, id);
      if (statisticAdvancedRotate == null) {
        break missingId;
      }

      id = R.id.statistic_beginner;
      TextView statisticBeginner = ViewBindings.findChildViewById(rootView, id);
      if (statisticBeginner == null) {
        break missingId;
      }

      id = R.id.statistic_beginner_rotate;
      TextView statisticBeginnerRotate = ViewBindings.findChildViewById(rootView, id);
      if (statisticBeginnerRotate == null) {
        break missingId;
      }

      id = R.id.statistic_grandmaster;
      TextView statisticGrandmaster = ViewBindings.findChildViewById(rootView, id);
      if (statisticGrandmaster == null) {
        break missingId;
      }

      id = R.id.statistic_grandmaster_rotate;
      TextView statisticGrandmasterRotate = ViewBindings.findChildViewById(rootView, id);
      if (statisticGrandmasterRotate == null) {
        break missingId;
      }

      id = R.id.statistic_master;
      TextView statisticMaster = ViewBindings.findChildViewById(rootView, id);
      if (statisticMaster == null) {
        break missingId;
      }

      id = R.id.statistic_master_rotate;
      TextView statisticMasterRotate = ViewBindings.findChildViewById(rootView, id);
      if (statisticMasterRotate == null) {
        break missingId;
      }

      id = R.id.statistic_played_time;
      TextView statisticPlayedTime = ViewBindings.findChildViewById(rootView, id);
      if (statisticPlayedTime == null) {
        break missingId;
      }

      id = R.id.statistic_professional;
      TextView statisticProfessional = ViewBindings.findChildViewById(rootView, id);
      if (statisticProfessional == null) {
        break missingId;
      }

      id = R.id.statistic_professional_rotate;
      TextView statisticProfessionalRotate = ViewBindings.findChildViewById(rootView, id);
      if (statisticProfessionalRotate == null) {
        break missingId;
      }

      id = R.id.statistic_total_completed_puzzles;
      TextView statisticTotalCompletedPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (statisticTotalCompletedPuzzles == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a missing child is reported
      // before a wrong root type.
      return new StatisticBinding((TableLayout) rootView, statistic1200, statistic1200Rotate,
          statisticAdvanced, statisticAdvancedRotate, statisticBeginner, statisticBeginnerRotate,
          statisticGrandmaster, statisticGrandmasterRotate, statisticMaster, statisticMasterRotate,
          statisticPlayedTime, statisticProfessional, statisticProfessionalRotate,
          statisticTotalCompletedPuzzles);
    }
    // getResourceName gives a qualified name ending in the type and entry; for example, if the
    // first eight lookups succeed and statistic_master fails, id holds R.id.statistic_master and
    // the message ends with id/statistic_master.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
