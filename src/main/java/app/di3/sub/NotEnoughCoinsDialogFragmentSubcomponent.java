/*
 * Builds the not-enough-coins dialog's presenter: a router from NotEnoughCoinsRouterFactory on the
 * graph's navigator, plus the randombox scheduler and ZenvaRio manager, go to
 * NotEnoughCoinsPresenterFactory. injectMembers holds this work and implements the injector
 * interface; inject forwards to it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The NotEnoughCoinsDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * NotEnoughCoinsModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class NotEnoughCoinsDialogFragmentSubcomponent implements app.notenoughcoins.NotEnoughCoinsDialogInjector {

    private final ActivityGraph graph;
    private final app.notenoughcoins.NotEnoughCoinsModule module;

    public NotEnoughCoinsDialogFragmentSubcomponent(ActivityGraph graph, app.notenoughcoins.NotEnoughCoinsModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void injectMembers(com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsDialogFragment target) {
        // The router is built before the randombox scheduler and ZenvaRio manager are read,
        // following Java's left-to-right argument order.
        com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsDialogInjector.injectPresenter(target, app.notenoughcoins.NotEnoughCoinsPresenterFactory.providePresenter(module, app.notenoughcoins.NotEnoughCoinsRouterFactory.provideNotEnoughCoinsDialog(module, graph.getAppNavigator()), graph.getRandomboxScheduler(), graph.getZenvaRioManager()));
    }
    /** The name the screen calls; same as injectMembers. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsDialogFragment target) {
        // Forwarding means both entry points give the same result; edit only injectMembers.
        injectMembers(target);
    }
}
