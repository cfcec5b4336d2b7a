/*
 * Builds the game checkpoint dialog's presenter: CheckpointPresenterFactory takes the graph's ad
 * API, a coins counter made by this module, the coins manager, VIP account storage, signed data
 * store and reward calculator, and the fragment's injector stores it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The GameCheckpointFragment subcomponent of the activity graph: builds the screen's objects from its
 * GameCheckpointModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class GameCheckpointFragmentSubcomponent implements app.checkpoint.di.GameCheckpointInjector {

    private final ActivityGraph graph;
    private final app.checkpoint.di.GameCheckpointModule module;

    public GameCheckpointFragmentSubcomponent(ActivityGraph graph, app.checkpoint.di.GameCheckpointModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment target) {
        // The coins counter comes only from the module, with no graph input; the other five
        // arguments are read from the graph in order.
        com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragmentInjector.injectPresenter(target, app.checkpoint.di.CheckpointPresenterFactory.provideGameCheckpointDialog(module, graph.getMopubAdApi(), app.checkpoint.di.CoinsCounterFactory.provideGameFragment(module), graph.getCoinsManager(), graph.getVipAccountStorage(), graph.getSignedDataStore(), graph.getRewardCalculator()));
    }
}
