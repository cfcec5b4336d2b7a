package app.inject.editor;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleRouter;
import inject.DependencyProvider;
import checks.Preconditions;

/**
 * Builds the EditPuzzleRouter from the module and an AppNavigator.
 */
public final class EditViewFactory implements DependencyProvider {

    private final EditPuzzleModule component;
    private final DependencyProvider<AppNavigator> navigationProvider;

    public EditViewFactory(EditPuzzleModule component, DependencyProvider<AppNavigator> navigationProvider) {
        this.component = component;
        this.navigationProvider = navigationProvider;
    }

    public static EditViewFactory create(EditPuzzleModule component, DependencyProvider<AppNavigator> navigationProvider) {
        return new EditViewFactory(component, navigationProvider);
    }

    /**
     * A null router from the module fails in checkNotNull.
     */
    public static EditPuzzleRouter provideEditView(EditPuzzleModule component, AppNavigator navigation) {
        return Preconditions.checkNotNull(component.provideEditView(navigation));
    }

    @Override
    public EditPuzzleRouter get() {
        // The navigator provider is resolved again on every call.
        return provideEditView(component, navigationProvider.get());
    }
}
