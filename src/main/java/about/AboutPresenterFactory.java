/*
 * Supplies AboutPresenter instances by pulling an AboutRouter and a Condition from their providers
 * and passing them to AboutModule.createPresenter. A null result is rejected. The constructor and
 * create only store the module and the two providers; all of the work happens in get, which
 * delegates to the static provideAboutPresenter.
 */
package about;

import app.daily.Condition;

import com.rentania.mpuzzle.android.game.fragments.about.AboutPresenter;
import com.rentania.mpuzzle.android.game.fragments.about.AboutRouter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AboutPresenterFactory implements Provider<AboutPresenter> {
    private final AboutModule module;
    private final Provider<AboutRouter> fragmentProvider;
    private final Provider<Condition> modelProvider;

    public AboutPresenterFactory(AboutModule module, Provider<AboutRouter> fragmentProvider, Provider<Condition> modelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Does the same as the constructor: it stores the providers without calling them, so no
     * dependency is resolved until get runs.
     */
    public static AboutPresenterFactory create(AboutModule module, Provider<AboutRouter> fragmentProvider, Provider<Condition> modelProvider) {
        return new AboutPresenterFactory(module, fragmentProvider, modelProvider);
    }

    /**
     * Static so callers holding the dependencies can build the presenter without a factory; the
     * result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AboutPresenter provideAboutPresenter(AboutModule module, AboutRouter router, Condition condition) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(router, condition));
    }

    @Override
    public AboutPresenter get() {
        // Nothing is cached here: each get call fetches the router and condition again and asks
        // the module again.
        return provideAboutPresenter(module, fragmentProvider.get(), modelProvider.get());
    }
}
