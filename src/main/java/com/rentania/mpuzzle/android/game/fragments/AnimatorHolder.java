/*
 * Collects animators so a screen can stop them together. cancelAnimators removes the listeners
 * before cancelling, so no cancel or end callbacks run.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

public class AnimatorHolder {

  protected List<Animator> animators = new ArrayList<>();

  protected AnimatorHolder() {
  }

  public void cancelAll() {
    cancelAnimators(animators);
  }

  protected void cancelAnimators(List<Animator> animators) {
    for (Animator animator : animators) {
      animator.removeAllListeners();
      animator.cancel();
    }
  }
}
