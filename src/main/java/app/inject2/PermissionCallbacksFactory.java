/*
 * Provides PermissionCallbacks by having ShareDialogFactory.createStoragePermissionRequester build
 * a requester for a given MainActivity and AppNavigator. get() resolves both providers and calls
 * the static provide, which callers that already hold the instances can use directly.
 * ShareDialogPresenterFactory takes its PermissionCallbacks from a provider, so this factory can
 * be what feeds the presenter its requester.
 */
package app.inject2;

import app.daily.PermissionCallbacks;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the permission callbacks by asking the share dialog factory for a storage permission
 * requester bound to the activity and navigator.
 */
public final class PermissionCallbacksFactory implements Provider<PermissionCallbacks> {
    /**
     * Held directly rather than through a provider, and used on every call.
     */
    private final ShareDialogFactory factory;
    /**
     * The requester is bound to whichever activity this yields at the time of the call.
     */
    private final Provider<MainActivity> activityProvider;
    private final Provider<AppNavigator> navigatorProvider;

    public PermissionCallbacksFactory(ShareDialogFactory factory, Provider<MainActivity> activityProvider, Provider<AppNavigator> navigatorProvider) {
        this.factory = factory;
        this.activityProvider = activityProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static PermissionCallbacksFactory create(ShareDialogFactory factory, Provider<MainActivity> activityProvider, Provider<AppNavigator> navigatorProvider) {
        return new PermissionCallbacksFactory(factory, activityProvider, navigatorProvider);
    }

    public static PermissionCallbacks provide(ShareDialogFactory factory, MainActivity activity, AppNavigator navigator) {
        // The factory's result goes through requireProvided, so a missing requester is reported
        // here rather than handed on to the presenter.
        return Preconditions.checkNotNullFromProvides(factory.createStoragePermissionRequester(activity, navigator));
    }

    @Override
    public PermissionCallbacks get() {
        // Both dependencies are fetched from their providers on every call, so each get() builds a
        // new requester.
        return provide(this.factory, this.activityProvider.get(), this.navigatorProvider.get());
    }
}
