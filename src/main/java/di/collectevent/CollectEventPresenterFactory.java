/*
 * Wires the presenter of the collect-event dialog. get resolves seven providers (controller,
 * sound, router, puzzle factory, packages repository, access checker, level manager) and passes
 * them, in that order, to CollectEventDialogModule.createCollectEventPresenter. Nothing is cached,
 * so each get returns whatever the module builds, and the providers decide whether dependencies
 * are shared. The static provide lets code that already holds resolved dependencies skip the
 * providers.
 */
package di.collectevent;

import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventRouter;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.database.PackagesRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.level.LevelManager;
import app.user.PuzzleAccessChecker;

/**
 * Provides a CollectEventPresenter built by the module from seven upstream providers, which are
 * resolved afresh on every get().
 */
public final class CollectEventPresenterFactory implements Provider<CollectEventPresenter> {
    /**
     * Every presenter comes from this one module instance.
     */
    private final CollectEventDialogModule module;
    private final Provider<CollectEventController> collectEventCore;
    /**
     * soundManager yields SoundController, database PackagesRepository, settings
     * PuzzleAccessChecker and imageLoader LevelManager.
     */
    private final Provider<SoundController> soundManager;
    private final Provider<CollectEventRouter> dialog;
    private final Provider<PuzzleFactory> activity;
    private final Provider<PackagesRepository> database;
    private final Provider<PuzzleAccessChecker> settings;
    private final Provider<LevelManager> imageLoader;

    /**
     * Field names do not match the provided types (dialog holds the router, activity the
     * PuzzleFactory); the argument order here is what binds each provider to its field.
     */
    public CollectEventPresenterFactory(CollectEventDialogModule collectEventDialogModule, Provider<CollectEventController> dependencyProvider, Provider<SoundController> dependencyProvider2, Provider<CollectEventRouter> dependencyProvider3, Provider<PuzzleFactory> dependencyProvider4, Provider<PackagesRepository> dependencyProvider5, Provider<PuzzleAccessChecker> dependencyProvider6, Provider<LevelManager> dependencyProvider7) {
        // Providers are stored unchecked, so a null one surfaces as a NullPointerException at the
        // first get, not here.
        this.module = collectEventDialogModule;
        this.collectEventCore = dependencyProvider;
        this.soundManager = dependencyProvider2;
        this.dialog = dependencyProvider3;
        this.activity = dependencyProvider4;
        this.database = dependencyProvider5;
        this.settings = dependencyProvider6;
        this.imageLoader = dependencyProvider7;
    }

    /**
     * Equivalent to the constructor, with no extra work.
     */
    public static CollectEventPresenterFactory create(CollectEventDialogModule collectEventDialogModule, Provider<CollectEventController> dependencyProvider, Provider<SoundController> dependencyProvider2, Provider<CollectEventRouter> dependencyProvider3, Provider<PuzzleFactory> dependencyProvider4, Provider<PackagesRepository> dependencyProvider5, Provider<PuzzleAccessChecker> dependencyProvider6, Provider<LevelManager> dependencyProvider7) {
        return new CollectEventPresenterFactory(collectEventDialogModule, dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4, dependencyProvider5, dependencyProvider6, dependencyProvider7);
    }

    /**
     * Builds the presenter from already-resolved dependencies; a null result from the module is
     * rejected by NullChecks.requireProvided rather than handed on.
     */
    public static CollectEventPresenter provide(CollectEventDialogModule collectEventDialogModule, CollectEventController collectEventController, SoundController soundController, CollectEventRouter collectEventRouter, PuzzleFactory puzzleFactory, PackagesRepository packagesRepository, PuzzleAccessChecker puzzleAccessChecker, LevelManager levelManager) {
        // checkNotNullFromProvides throws NullPointerException if createCollectEventPresenter
        // returns null, so provide never returns null.
        return Preconditions.checkNotNullFromProvides(collectEventDialogModule.createCollectEventPresenter(collectEventController, soundController, collectEventRouter, puzzleFactory, packagesRepository, puzzleAccessChecker, levelManager));
    }

    /**
     * Java evaluates the seven get calls left to right, so collectEventCore is resolved first and
     * imageLoader last; if one throws, the later providers and the module are never called.
     */
    @Override // javax.inject.Provider
    public CollectEventPresenter get() {
        // Arguments are passed positionally in the order createCollectEventPresenter expects, so
        // reordering fields or parameters silently swaps same-order dependencies.
        return provide(this.module, this.collectEventCore.get(), this.soundManager.get(), this.dialog.get(), this.activity.get(), this.database.get(), this.settings.get(), this.imageLoader.get());
    }
}
