/*
 * Supplies PermissionCallbacks from GameModule.providePermissionInteractor, given a MainActivity
 * and an AppNavigator. get fetches both and delegates to the static provideNavigator, whose name
 * does not match its PermissionCallbacks result. Nothing is cached, and create mirrors the
 * constructor.
 */
package app.factory.timelapse;

import app.daily.PermissionCallbacks;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import dagger.internal.Preconditions;

/**
 * Builds PermissionCallbacks through the module's providePermissionInteractor. Despite its field
 * name, routerProvider supplies an AppNavigator.
 */
public final class PermissionCallbacksFactory implements javax.inject.Provider<PermissionCallbacks> {
    /**
     * The receiver of providePermissionInteractor. It is fixed after construction.
     */
    private final GameModule module;
    /**
     * Supplies the MainActivity passed first to the module.
     */
    private final javax.inject.Provider<MainActivity> activityProvider;
    private final javax.inject.Provider<AppNavigator> routerProvider;

    public PermissionCallbacksFactory(GameModule module,
                            javax.inject.Provider<MainActivity> activityProvider,
                            javax.inject.Provider<AppNavigator> routerProvider) {

        // Only stores the references, so no activity is requested until get runs.
        this.module = module;
        this.activityProvider = activityProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public PermissionCallbacks get() {
        // The activity and the navigator are each fetched fresh from their providers on every get
        // call.
        return provideNavigator(module, activityProvider.get(), routerProvider.get());
    }

    public static PermissionCallbacksFactory create(GameModule module,
                                          javax.inject.Provider<MainActivity> activityProvider,
                                          javax.inject.Provider<AppNavigator> routerProvider) {
        // Static twin of the constructor with the same parameter order. It returns a new factory
        // each time.
        return new PermissionCallbacksFactory(module, activityProvider, routerProvider);
    }

    /**
     * Takes built instances, so a caller holding an activity and a navigator can get callbacks
     * without providers.
     */
    public static PermissionCallbacks provideNavigator(GameModule instance,
                                                       MainActivity activity,
                                                       AppNavigator navigator) {
        // A null from providePermissionInteractor is rejected here, so get never returns null.
        return Preconditions.checkNotNull(instance.providePermissionInteractor(activity, navigator));
    }
}
