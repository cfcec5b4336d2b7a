/*
 * Package-private contract for building the random box dialog's animations. Most methods return an
 * androidx Transition for a scene change, and createCardsFlyAnimator returns an AnimatorSet that
 * animates views directly. RandomBoxTransitions implements it over a fixed array of card view ids,
 * and callers pass listeners to follow when an animation, or a named part of one, runs.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

interface RandomBoxTransitionFactory {

    Transition createTimerFade();
    AnimatorSet createCardsFlyAnimator(ViewGroup groupCards, int cardNum, Animator.AnimatorListener listener);

    /**
     * Takes the card container before and after the scene change plus the id of the card being
     * opened; the two extra listeners go on parts of the set rather than on the whole.
     */
    Transition createCardsRevealTransition(ViewGroup rwLayoutCardsIn,
                                           ViewGroup rwLayoutCards,
                                           int cardId,
                                           Transition.TransitionListener listener,
                                           Transition.TransitionListener boundsFlipListenter,
                                           Transition.TransitionListener flipListener);

    Transition createCardsHideTransition(ViewGroup rlCards,
                                         Transition.TransitionListener listener);

    Transition createFadeTransition();
    Transition createSlideOutTransition();
    Transition createCardsEnterTransition(Transition.TransitionListener listener,
                                          Transition.TransitionListener slideListener);

    Transition createMagicCardTransition(View rlCards,
                                         Transition.TransitionListener listener);

    /**
     * The entry position decides the order and the start delays with which the cards move.
     */
    Transition createCardsSpreadTransition(ViewGroup rlCards,
                                           RandomBoxLayoutFactory.EntryPosition startCorner,
                                           Transition.TransitionListener listener);
}
