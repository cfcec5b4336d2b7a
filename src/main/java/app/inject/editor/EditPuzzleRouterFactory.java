/*
 * Wraps EditPuzzleModule.provideEditView as a Provider. get() takes an AppNavigator from its
 * provider and passes it with the module to the static provideEditView. That method returns the
 * module's new EditPuzzleRouterImpl once it passes the null check. The class implements raw
 * Provider, so a get() through that interface returns Object.
 */
package app.inject.editor;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the EditPuzzleRouter from the module and an AppNavigator.
 */
public final class EditPuzzleRouterFactory implements Provider {

    private final EditPuzzleModule component;
    /**
     * Each router is built around whatever navigator this returns at the time of the call.
     */
    private final Provider<AppNavigator> navigationProvider;

    public EditPuzzleRouterFactory(EditPuzzleModule component, Provider<AppNavigator> navigationProvider) {
        this.component = component;
        this.navigationProvider = navigationProvider;
    }

    public static EditPuzzleRouterFactory create(EditPuzzleModule component, Provider<AppNavigator> navigationProvider) {
        return new EditPuzzleRouterFactory(component, navigationProvider);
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
