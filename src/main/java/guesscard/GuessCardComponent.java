package guesscard;

import di.randombox.DialogGuessCardInjector;

/**
 * Subcomponent of the activity graph for the guess-card popup.
 */
public interface GuessCardComponent extends DialogGuessCardInjector {
}
