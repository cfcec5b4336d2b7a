/*
 * Gives the choose-game dialog a presenter made by
 * RenraLorChooseGamePresenterFactory.provideChooseGame from the module and the graph's bonus state
 * controller, stored through RenraLorChooseGameInjector.injectPresenter; each inject call asks the
 * factory again.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The RenraLorChooseGameDialog subcomponent of the activity graph: builds the screen's objects from its
 * RenraLorChooseGameModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class RenraLorChooseGameDialogSubcomponent implements app.norretra.RenraLorChooseGameDialogInjector {

    private final ActivityGraph graph;
    /**
     * Supplied by the caller and passed unchanged as the factory's first argument on every inject.
     */
    private final app.norretra.RenraLorChooseGameModule module;

    public RenraLorChooseGameDialogSubcomponent(ActivityGraph graph, app.norretra.RenraLorChooseGameModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGameDialog target) {
        com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGameInjector.injectPresenter(target, app.norretra.RenraLorChooseGamePresenterFactory.provideChooseGame(module, graph.getBonusStateController()));
    }
}
