/*
 * Holds direct references to the views of the qa_event layout: five buttons, three radio buttons,
 * a radio group and a text view. inflate adds the layout's views to a caller-supplied parent and
 * then passes that parent to bind, so the parent itself becomes the binding's root. bind looks up
 * each of the ten required views by id in a fixed order and builds the binding only when all are
 * found. The first missing view aborts the whole bind with a NullPointerException that names its
 * id. All fields are final and are set only by the private constructor.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaEventBinding implements ViewBinding {
  /**
   * The view handed to bind. When the binding comes from inflate, this is the caller's parent
   * container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addCollectPoints;

  @NonNull
  public final Button collectEventDialog;

  @NonNull
  public final RadioButton collectEventEnd;

  @NonNull
  public final RadioButton collectEventProgress;

  @NonNull
  public final RadioButton collectEventStart;

  @NonNull
  public final TextView collectPointsInfo;

  @NonNull
  public final Button collectPrizes;

  @NonNull
  public final Button gardenerBoost;

  @NonNull
  public final RadioGroup mainEventRadioGroup;

  @NonNull
  public final Button showEventProgress;

  /**
   * Private so that instances come only from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private QaEventBinding(@NonNull View rootView, @NonNull Button addCollectPoints,
      @NonNull Button collectEventDialog, @NonNull RadioButton collectEventEnd,
      @NonNull RadioButton collectEventProgress, @NonNull RadioButton collectEventStart,
      @NonNull TextView collectPointsInfo, @NonNull Button collectPrizes,
      @NonNull Button gardenerBoost, @NonNull RadioGroup mainEventRadioGroup,
      @NonNull Button showEventProgress) {
    this.rootView = rootView;
    this.addCollectPoints = addCollectPoints;
    this.collectEventDialog = collectEventDialog;
    this.collectEventEnd = collectEventEnd;
    this.collectEventProgress = collectEventProgress;
    this.collectEventStart = collectEventStart;
    this.collectPointsInfo = collectPointsInfo;
    this.collectPrizes = collectPrizes;
    this.gardenerBoost = gardenerBoost;
    this.mainEventRadioGroup = mainEventRadioGroup;
    this.showEventProgress = showEventProgress;
  }

  /**
   * Returns the same view that was given to bind, so after inflate it is the parent rather than a
   * newly inflated view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached to parent here; this class offers no way to inflate it as a
   * detached view.
   */
  @NonNull
  public static QaEventBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a null parent, this throws a NullPointerException with the message "parent" before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent as children instead of
    // returning them on their own.
    inflater.inflate(R.layout.qa_event, parent);
    // Binds the parent rather than the inflated result, because the layout's views now sit beneath
    // the parent.
    return bind(parent);
  }

  @NonNull
  public static QaEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, if both collect_event_dialog and show_event_progress are absent, the message
      // names collect_event_dialog.
      id = R.id.add_collect_points;
      Button addCollectPoints = ViewBindings.findChildViewById(rootView, id);
      if (addCollectPoints == null) {
        break missingId;
      }

      id = R.id.collect_event_dialog;
      Button collectEventDialog = ViewBindings.findChildViewById(rootView, id);
      if (collectEventDialog == null) {
        break missingId;
      }

      id = R.id.collect_event_end;
      RadioButton collectEventEnd = ViewBindings.findChildViewById(rootView, id);
      if (collectEventEnd == null) {
        break missingId;
      }

      id = R.id.collect_event_progress;
      RadioButton collectEventProgress = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgress == null) {
        break missingId;
      }

      id = R.id.collect_event_start;
      RadioButton collectEventStart = ViewBindings.findChildViewById(rootView, id);
      if (collectEventStart == null) {
        break missingId;
      }

      id = R.id.collect_points_info;
      TextView collectPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectPointsInfo == null) {
        break missingId;
      }

      id = R.id.collect_prizes;
      Button collectPrizes = ViewBindings.findChildViewById(rootView, id);
      if (collectPrizes == null) {
        break missingId;
      }

      id = R.id.gardener_boost;
      Button gardenerBoost = ViewBindings.findChildViewById(rootView, id);
      if (gardenerBoost == null) {
        break missingId;
      }

      id = R.id.main_event_radio_group;
      RadioGroup mainEventRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainEventRadioGroup == null) {
        break missingId;
      }

      id = R.id.show_event_progress;
      Button showEventProgress = ViewBindings.findChildViewById(rootView, id);
      if (showEventProgress == null) {
        break missingId;
      }

      // Reached only when every one of the ten lookups above returned a view.
      return new QaEventBinding(rootView, addCollectPoints, collectEventDialog, collectEventEnd,
          collectEventProgress, collectEventStart, collectPointsInfo, collectPrizes, gardenerBoost,
          mainEventRadioGroup, showEventProgress);
    }
    // Converts the numeric id into its full resource name, of the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
