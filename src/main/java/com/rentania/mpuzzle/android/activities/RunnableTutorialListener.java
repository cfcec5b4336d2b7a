/*
 * Implements TutorialView.TutorialActionsListener with a constructor that takes a Runnable.
 */
package com.rentania.mpuzzle.android.activities;

import com.rentania.mpuzzle.android.widget.tutorial.TutorialView;

public final class RunnableTutorialListener implements TutorialView.TutorialActionsListener {
  public RunnableTutorialListener(java.lang.Runnable runnable) {
 }
}
