/*
 * Binds the guess-card dialog's presenter, building it on each inject from GuessCardModule and the
 * graph's randombox scheduler.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DialogGuessCard subcomponent of the activity graph: builds the screen's objects from its
 * GuessCardModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DialogGuessCardSubcomponent implements guesscard.GuessCardComponent {

    private final ActivityGraph graph;
    private final di.randombox.GuessCardModule module;

    public DialogGuessCardSubcomponent(ActivityGraph graph, di.randombox.GuessCardModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogGuessCard target) {
        // provideRandomboxDialog's result is handed to PresenterBinder.bindPresenter, with the
        // randombox scheduler as the only graph input.
        com.rentania.mpuzzle.android.game.fragments.dialog.randombox.PresenterBinder.bindPresenter(target, di.randombox.GuessCardPresenterFactory.provideRandomboxDialog(module, graph.getRandomboxScheduler()));
    }
}
