/*
 * Fills the collect-prizes fragment's presenter on each inject call from CollectPrizesFactory and
 * activity-graph services.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The CollectPrizesFragment subcomponent of the activity graph: builds the screen's objects from its
 * CollectPrizesFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class CollectPrizesFragmentSubcomponent implements app.di.factory.CollectPrizesInjector {

    private final ActivityGraph graph;
    private final app.di.factory.CollectPrizesFactory module;

    public CollectPrizesFragmentSubcomponent(ActivityGraph graph, app.di.factory.CollectPrizesFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragment target) {
        // No router or view is composed here. provideCollectPrizes gets the module and five graph
        // values directly, with the ObviRia repository first and the sound controller last. The
        // result of that fresh factory call is then stored by setPresenter.
        com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragmentInjector.setPresenter(target, app.di.factory.CollectPrizesPresenterFactory.provideCollectPrizes(module, graph.getObviRiaRepository(), graph.getCollectEventController(), graph.getBillingSystem(), graph.getPurchaseManager(), graph.getSoundController()));
    }
}
