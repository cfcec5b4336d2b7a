package about;

import app.daily.Condition;

import com.rentania.mpuzzle.android.game.fragments.about.AboutPresenter;
import com.rentania.mpuzzle.android.game.fragments.about.AboutRouter;

import checks.ProvisionChecks;
import inject.DependencyProvider;

/**
 * Supplies an AboutPresenter built by the module from the router and condition providers, resolved
 * afresh on every call.
 */
public final class AboutPresenterFactory implements DependencyProvider<AboutPresenter> {
    private final AboutModule module;
    private final DependencyProvider<AboutRouter> fragmentProvider;
    private final DependencyProvider<Condition> modelProvider;

    public AboutPresenterFactory(AboutModule module, DependencyProvider<AboutRouter> fragmentProvider, DependencyProvider<Condition> modelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.modelProvider = modelProvider;
    }

    public static AboutPresenterFactory create(AboutModule module, DependencyProvider<AboutRouter> fragmentProvider, DependencyProvider<Condition> modelProvider) {
        return new AboutPresenterFactory(module, fragmentProvider, modelProvider);
    }

    /**
     * Static so callers holding the dependencies can build the presenter without a factory; the
     * result passes through ProvisionChecks.checkProvided before it is returned.
     */
    public static AboutPresenter provideAboutPresenter(AboutModule module, AboutRouter router, Condition condition) {
        return ProvisionChecks.checkProvided(module.createPresenter(router, condition));
    }

    @Override
    public AboutPresenter get() {
        // Both providers are queried on each get, so no presenter or dependency is cached here.
        return provideAboutPresenter(module, fragmentProvider.get(), modelProvider.get());
    }
}
