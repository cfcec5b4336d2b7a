/*
 * Builds the QA screen's presenter in one call chain. The QaNavigatorFactory object is made from
 * the module and app navigator, then passed with the module and thirteen graph services into
 * QaPresenterFactory.provideOffersPresenter. The result goes to QaPresenterBinder.setPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The QaFragment subcomponent of the activity graph: builds the screen's objects from its
 * QaModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class QaFragmentSubcomponent implements app.di.game.QaFragmentInjector {

    private final ActivityGraph graph;
    private final app.di.game.QaModule module;

    public QaFragmentSubcomponent(ActivityGraph graph, app.di.game.QaModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.qa.QaFragment target) {
        // Arguments are positional and must track the factory's parameter list; the
        // QaNavigatorFactory object sits third, right after the billing system.
        com.rentania.mpuzzle.android.game.fragments.qa.QaPresenterBinder.setPresenter(target, app.di.game.QaPresenterFactory.provideOffersPresenter(module, graph.getBillingSystem(), app.di.game.QaNavigatorFactory.provideQaPresenter(module, graph.getAppNavigator()), graph.getBraneDorManager(), graph.getAchieveManager(), graph.getSocialSession(), graph.getCollectEventController(), graph.getPackagesRepository(), graph.getBonusStateController(), graph.getLevelManager(), graph.getOffersSettings(), graph.getSignedDataStore(), graph.getPlayTimeTracker(), graph.getZenvaRioLogger(), graph.getMopubAdApi()));
    }
}
