/*
 * Wraps EditPuzzleModule.provideEditPresenter as a Provider. get() resolves the repository, router
 * and AchieveManager providers and passes them, with the module, to the static method. That method
 * calls the module and rejects a null result. The class implements the raw Provider type, so a
 * call made through that interface returns Object and the caller has to cast it.
 */
package app.inject.editor;

import achievements.AchieveManager;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzlePresenter;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleRouter;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the EditPuzzlePresenter from the module using a repository, a router and an
 * AchieveManager.
 */
public final class EditPuzzlePresenterFactory implements Provider {

    /**
     * Holds the screen's package id, image source and Uri; every presenter this factory makes is
     * built from it.
     */
    private final EditPuzzleModule component;
    /**
     * Supplies the PackagesRepository, passed as repository.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * Supplies the router that the presenter receives as its view argument.
     */
    private final Provider<EditPuzzleRouter> editViewProvider;
    /**
     * Supplies the AchieveManager, passed as params.
     */
    private final Provider<AchieveManager> paramsProvider;

    public EditPuzzlePresenterFactory(EditPuzzleModule component, Provider<PackagesRepository> databaseProvider,
                                Provider<EditPuzzleRouter> editViewProvider, Provider<AchieveManager> paramsProvider) {
        this.component = component;
        this.databaseProvider = databaseProvider;
        this.editViewProvider = editViewProvider;
        this.paramsProvider = paramsProvider;
    }

    public static EditPuzzlePresenterFactory create(EditPuzzleModule component, Provider<PackagesRepository> databaseProvider,
                                              Provider<EditPuzzleRouter> editViewProvider, Provider<AchieveManager> paramsProvider) {
        return new EditPuzzlePresenterFactory(component, databaseProvider, editViewProvider, paramsProvider);
    }

    /**
     * The module method's result passes through checkNotNull, so a null presenter fails here
     * rather than later at use.
     */
    public static EditPuzzlePresenter provideEditPresenter(EditPuzzleModule component, PackagesRepository repository, EditPuzzleRouter view, AchieveManager params) {
        return Preconditions.checkNotNull(component.provideEditPresenter(repository, view, params));
    }

    @Override
    public EditPuzzlePresenter get() {
        // Providers are resolved on each get(), so every call may yield a new presenter.
        return provideEditPresenter(component, databaseProvider.get(), editViewProvider.get(), paramsProvider.get());
    }
}
