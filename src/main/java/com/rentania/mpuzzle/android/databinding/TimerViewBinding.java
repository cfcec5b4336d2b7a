/*
 * Binds the timer_view layout: it inflates the layout, looks up each required child by id and
 * keeps typed references to them. There is a day count with its label and container, and for each
 * of hours, minutes and seconds there are two "current" digit views, two "next" digit views, a
 * label and a container. Callers go through inflate or bind, read the public fields, and use
 * getRoot() to place the tree. The only state is the set of final view references fixed in the
 * constructor.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class TimerViewBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind, so the root element of timer_view must be a
   * PercentRelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView daysCount;

  @NonNull
  public final TextView daysLabel;

  @NonNull
  public final LinearLayout daysView;

  @NonNull
  public final TextView hoursCurrentDigit1;

  @NonNull
  public final TextView hoursCurrentDigit2;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final TextView hoursNextDigit1;

  @NonNull
  public final TextView hoursNextDigit2;

  @NonNull
  public final LinearLayout hoursView;

  @NonNull
  public final TextView minutesCurrentDigit1;

  @NonNull
  public final TextView minutesCurrentDigit2;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final TextView minutesNextDigit1;

  @NonNull
  public final TextView minutesNextDigit2;

  @NonNull
  public final LinearLayout minutesView;

  @NonNull
  public final TextView secondsCurrentDigit1;

  @NonNull
  public final TextView secondsCurrentDigit2;

  @NonNull
  public final TextView secondsLabel;

  @NonNull
  public final TextView secondsNextDigit1;

  @NonNull
  public final TextView secondsNextDigit2;

  @NonNull
  public final LinearLayout secondsView;

  /**
   * Private, so bind is the only caller. It runs only after all twenty-one lookups have returned
   * non-null views, which is what lets every field be declared non-null.
   */
  private TimerViewBinding(@NonNull PercentRelativeLayout rootView, @NonNull TextView daysCount,
      @NonNull TextView daysLabel, @NonNull LinearLayout daysView,
      @NonNull TextView hoursCurrentDigit1, @NonNull TextView hoursCurrentDigit2,
      @NonNull TextView hoursLabel, @NonNull TextView hoursNextDigit1,
      @NonNull TextView hoursNextDigit2, @NonNull LinearLayout hoursView,
      @NonNull TextView minutesCurrentDigit1, @NonNull TextView minutesCurrentDigit2,
      @NonNull TextView minutesLabel, @NonNull TextView minutesNextDigit1,
      @NonNull TextView minutesNextDigit2, @NonNull LinearLayout minutesView,
      @NonNull TextView secondsCurrentDigit1, @NonNull TextView secondsCurrentDigit2,
      @NonNull TextView secondsLabel, @NonNull TextView secondsNextDigit1,
      @NonNull TextView secondsNextDigit2, @NonNull LinearLayout secondsView) {
    this.rootView = rootView;
    this.daysCount = daysCount;
    this.daysLabel = daysLabel;
    this.daysView = daysView;
    this.hoursCurrentDigit1 = hoursCurrentDigit1;
    this.hoursCurrentDigit2 = hoursCurrentDigit2;
    this.hoursLabel = hoursLabel;
    this.hoursNextDigit1 = hoursNextDigit1;
    this.hoursNextDigit2 = hoursNextDigit2;
    this.hoursView = hoursView;
    this.minutesCurrentDigit1 = minutesCurrentDigit1;
    this.minutesCurrentDigit2 = minutesCurrentDigit2;
    this.minutesLabel = minutesLabel;
    this.minutesNextDigit1 = minutesNextDigit1;
    this.minutesNextDigit2 = minutesNextDigit2;
    this.minutesView = minutesView;
    this.secondsCurrentDigit1 = secondsCurrentDigit1;
    this.secondsCurrentDigit2 = secondsCurrentDigit2;
    this.secondsLabel = secondsLabel;
    this.secondsNextDigit1 = secondsNextDigit1;
    this.secondsNextDigit2 = secondsNextDigit2;
    this.secondsView = secondsView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params from a parent,
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attachToRoot false, so it only supplies layout
   * params for the root. The root is then attached by addView, and bind still receives the
   * layout's own root rather than the parent. When attachToParent is true the parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated root, for example one from a custom inflater. The first missing
   * id stops the lookups and ends in an exception, so a partly built binding is never returned.
   */
  @NonNull
  public static TimerViewBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view, reported if it is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path. Because id is overwritten before each lookup, at that point it holds
    // exactly the id that failed, so lookups are checked in the order written here.
    missingId: {
      id = R.id.days_count;
      // findChildViewById is generic and the result is cast to the declared type on assignment. A
      // view that has this id but is of a different class throws ClassCastException here rather
      // than producing a null result.
      TextView daysCount = ViewBindings.findChildViewById(rootView, id);
      if (daysCount == null) {
        break missingId;
      }

      id = R.id.days_label;
      TextView daysLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.days_view;
      LinearLayout daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = R.id.hours_current_digit1;
      TextView hoursCurrentDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (hoursCurrentDigit1 == null) {
        break missingId;
      }

      id = R.id.hours_current_digit2;
      TextView hoursCurrentDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (hoursCurrentDigit2 == null) {
        break missingId;
      }

      id = R.id.hours_label;
      TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursLabel == null) {
        break missingId;
      }

      id = R.id.hours_next_digit1;
      TextView hoursNextDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (hoursNextDigit1 == null) {
        break missingId;
      }

      id = R.id.hours_next_digit2;
      TextView hoursNextDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (hoursNextDigit2 == null) {
        break missingId;
      }

      id = R.id.hours_view;
      LinearLayout hoursView = ViewBindings.findChildViewById(rootView, id);
      if (hoursView == null) {
        break missingId;
      }

      id = R.id.minutes_current_digit1;
      TextView minutesCurrentDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (minutesCurrentDigit1 == null) {
        break missingId;
      }

      id = R.id.minutes_current_digit2;
      TextView minutesCurrentDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (minutesCurrentDigit2 == null) {
        break missingId;
      }

      id = R.id.minutes_label;
      TextView minutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.minutes_next_digit1;
      TextView minutesNextDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (minutesNextDigit1 == null) {
        break missingId;
      }

      id = R.id.minutes_next_digit2;
      TextView minutesNextDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (minutesNextDigit2 == null) {
        break missingId;
      }

      id = R.id.minutes_view;
      LinearLayout minutesView = ViewBindings.findChildViewById(rootView, id);
      if (minutesView == null) {
        break missingId;
      }

      id = R.id.seconds_current_digit1;
      TextView secondsCurrentDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (secondsCurrentDigit1 == null) {
        break missingId;
      }

      id = R.id.seconds_current_digit2;
      TextView secondsCurrentDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (secondsCurrentDigit2 == null) {
        break missingId;
      }

      id = R.id.seconds_label;
      TextView secondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondsLabel == null) {
        break missingId;
      }

      id = R.id.seconds_next_digit1;
      TextView secondsNextDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (secondsNextDigit1 == null) {
        break missingId;
      }

      id = R.id.seconds_next_digit2;
      TextView secondsNextDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (secondsNextDigit2 == null) {
        break missingId;
      }

      id = R.id.seconds_view;
      LinearLayout secondsView = ViewBindings.findChildViewById(rootView, id);
      if (secondsView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast rather than looked up
      // because it is the inflated layout itself.
      return new TimerViewBinding((PercentRelativeLayout) rootView, daysCount, daysLabel, daysView,
        hoursCurrentDigit1, hoursCurrentDigit2, hoursLabel, hoursNextDigit1, hoursNextDigit2,
        hoursView, minutesCurrentDigit1, minutesCurrentDigit2, minutesLabel, minutesNextDigit1,
        minutesNextDigit2, minutesView, secondsCurrentDigit1, secondsCurrentDigit2, secondsLabel,
        secondsNextDigit1, secondsNextDigit2, secondsView);
    }
    // Turns the numeric id into its full resource name. For example, if days_count is found but
    // days_label is not, the break leaves id equal to R.id.days_label, and the message reads
    // "Missing required view with ID: <package>:id/days_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
