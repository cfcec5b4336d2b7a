/*
 * Builds the share dialog presenter through ShareDialogFactory.createSharePresenter. get()
 * resolves a packages repository, an analytics manager, permission callbacks, game configs and a
 * show tracker, then forwards them to the static provide. The null check in provide turns a
 * missing presenter into an exception. No presenter is kept, so each get() returns a new one built
 * from the current provider results.
 */
package app.inject2;

import app.daily.PermissionCallbacks;
import app.daily.ShowTracker;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogPresenter;
import com.rentania.mpuzzle.database.PackagesRepository;

import javax.inject.Provider;

import analytics.AnalyticsManager;

import dagger.internal.Preconditions;

/**
 * Builds the share dialog presenter from five injected dependencies; the static provide lets
 * callers pass instances they already hold.
 */
public final class ShareDialogPresenterFactory implements Provider<ShareDialogPresenter> {
    /**
     * Every presenter comes from this factory, which is held directly and reused on each call.
     */
    private final ShareDialogFactory factory;
    /**
     * Supplies the PackagesRepository, passed first.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * Supplies the AnalyticsManager, passed second.
     */
    private final Provider<AnalyticsManager> socialProvider;
    /**
     * Supplies the PermissionCallbacks, passed third.
     */
    private final Provider<PermissionCallbacks> settingsProvider;
    /**
     * Supplies the GameConfigsRepository, passed fourth.
     */
    private final Provider<GameConfigsRepository> legacyConfigProvider;
    /**
     * Supplies the ShowTracker, passed last.
     */
    private final Provider<ShowTracker> dataProvider;

    public ShareDialogPresenterFactory(ShareDialogFactory factory, Provider<PackagesRepository> databaseProvider, Provider<AnalyticsManager> socialProvider, Provider<PermissionCallbacks> settingsProvider, Provider<GameConfigsRepository> legacyConfigProvider, Provider<ShowTracker> dataProvider) {
        this.factory = factory;
        this.databaseProvider = databaseProvider;
        this.socialProvider = socialProvider;
        this.settingsProvider = settingsProvider;
        this.legacyConfigProvider = legacyConfigProvider;
        this.dataProvider = dataProvider;
    }

    public static ShareDialogPresenterFactory create(ShareDialogFactory factory, Provider<PackagesRepository> databaseProvider, Provider<AnalyticsManager> socialProvider, Provider<PermissionCallbacks> settingsProvider, Provider<GameConfigsRepository> legacyConfigProvider, Provider<ShowTracker> dataProvider) {
        return new ShareDialogPresenterFactory(factory, databaseProvider, socialProvider, settingsProvider, legacyConfigProvider, dataProvider);
    }

    public static ShareDialogPresenter provide(ShareDialogFactory factory, PackagesRepository packages, AnalyticsManager analytics, PermissionCallbacks settings, GameConfigsRepository legacyConfig, ShowTracker data) {
        // The argument order must match createSharePresenter: packages, analytics, permission
        // callbacks, legacy configs, show tracker.
        return Preconditions.checkNotNullFromProvides(factory.createSharePresenter(packages, analytics, settings, legacyConfig, data));
    }

    @Override
    public ShareDialogPresenter get() {
        // The PermissionCallbacks come from settingsProvider, which may itself be a
        // PermissionCallbacksFactory, so each presenter gets a fresh requester.
        return provide(this.factory, this.databaseProvider.get(), this.socialProvider.get(), this.settingsProvider.get(), this.legacyConfigProvider.get(), this.dataProvider.get());
    }
}
