/*
 * Hands out an AboutRouter each time it is asked. get() pulls a PolicyRouter and a MainActivity
 * from their providers and passes them, with the held AboutModule, to the static
 * provideAboutFragment. That method lets the module build the router and rejects a null result.
 * create() and the constructor only store the three collaborators, so nothing is built until get()
 * runs.
 */
package about;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.about.AboutRouter;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import policy.PolicyRouter;

/**
 * Supplies the AboutRouter by asking the module to build it from the policy router and the main
 * activity.
 */
public final class AboutRouterFactory implements Provider<AboutRouter> {
    /**
     * Owns the createRouter call; this factory only forwards arguments to it.
     */
    private final AboutModule module;
    private final Provider<PolicyRouter> dataProvider;
    private final Provider<MainActivity> activityProvider;

    /**
     * The providers are stored unresolved, so neither the policy router nor the activity is looked
     * up before the first get().
     */
    public AboutRouterFactory(AboutModule module, Provider<PolicyRouter> dataProvider, Provider<MainActivity> activityProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.activityProvider = activityProvider;
    }

    public static AboutRouterFactory create(AboutModule module, Provider<PolicyRouter> dataProvider, Provider<MainActivity> activityProvider) {
        return new AboutRouterFactory(module, dataProvider, activityProvider);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides before reaching the
     * caller.
     */
    public static AboutRouter provideAboutFragment(AboutModule module, PolicyRouter router, MainActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.createRouter(router, activity));
    }

    @Override
    public AboutRouter get() {
        // A new router is requested from the module on every call, with the current activity from
        // its provider.
        return provideAboutFragment(module, dataProvider.get(), activityProvider.get());
    }
}
