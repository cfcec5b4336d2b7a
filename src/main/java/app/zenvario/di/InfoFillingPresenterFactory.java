package app.zenvario.di;

import zenvario.ZenvaRioManager;
import zenvario.IdCardValidator;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.InfoFillingPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.InfoFillingRouter;

/**
 * Provider for InfoFillingPresenter. Each get() builds a new presenter from fresh provider values;
 * nothing here caches the result.
 */
public final class InfoFillingPresenterFactory implements javax.inject.Provider<InfoFillingPresenter> {
    private final ZenvaRioModule module;
    private final javax.inject.Provider<IdCardValidator> profileProvider;
    private final javax.inject.Provider<ZenvaRioManager> dataProvider;
    private final javax.inject.Provider<InfoFillingRouter> navigatorProvider;

    /**
     * Parameter names differ from the fields they fill; the order validator, manager, router is
     * what matters.
     */
    public InfoFillingPresenterFactory(ZenvaRioModule infoFillingFactory, javax.inject.Provider<IdCardValidator> profileProvider, javax.inject.Provider<ZenvaRioManager> zenvaRioProvider, javax.inject.Provider<InfoFillingRouter> infoFillingFormProvider) {
        this.module = infoFillingFactory;
        this.profileProvider = profileProvider;
        this.dataProvider = zenvaRioProvider;
        this.navigatorProvider = infoFillingFormProvider;
    }

    public static InfoFillingPresenterFactory create(ZenvaRioModule infoFillingFactory, javax.inject.Provider<IdCardValidator> dependencyProvider, javax.inject.Provider<ZenvaRioManager> zenvaRioProvider, javax.inject.Provider<InfoFillingRouter> dependencyProvider3) {
        return new InfoFillingPresenterFactory(infoFillingFactory, dependencyProvider, zenvaRioProvider, dependencyProvider3);
    }

    public static InfoFillingPresenter provideInfoFillingDialog(ZenvaRioModule infoFillingFactory, IdCardValidator idCardValidator, ZenvaRioManager zenvaRioManager, InfoFillingRouter infoFillingRouter) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned, so every caller gets
        // the value as that call hands it back.
        return dagger.internal.Preconditions.checkNotNullFromProvides(infoFillingFactory.createInfoFillingPresenter(idCardValidator, zenvaRioManager, infoFillingRouter));
    }

    @Override
    public InfoFillingPresenter get() {
        // Dependencies are fetched in the order validator, manager, router, matching
        // createInfoFillingPresenter's parameters.
        return provideInfoFillingDialog(module, profileProvider.get(), dataProvider.get(), navigatorProvider.get());
    }
}
