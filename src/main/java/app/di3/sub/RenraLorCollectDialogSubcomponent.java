/*
 * Injects the collect dialog's presenter, built by
 * RenraLorCollectPresenterFactory.provideCollectBonus from the module and the bonus state
 * controller. injectMembers is the interface entry point and does the work. inject only forwards
 * to it, so both names give the same result.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The RenraLorCollectDialog subcomponent of the activity graph: builds the screen's objects from its
 * RenraLorCollectModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class RenraLorCollectDialogSubcomponent implements app.renralor.RenraLorCollectDialogInjector {

    private final ActivityGraph graph;
    private final app.renralor.RenraLorCollectModule module;

    public RenraLorCollectDialogSubcomponent(ActivityGraph graph, app.renralor.RenraLorCollectModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void injectMembers(com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectDialog target) {
        // No result is kept in this class; calling this twice calls the factory twice.
        com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectInjector.injectPresenter(target, app.renralor.RenraLorCollectPresenterFactory.provideCollectBonus(module, graph.getBonusStateController()));
    }
    /** The name the screen calls; same as injectMembers. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectDialog target) {
        injectMembers(target);
    }
}
