/*
 * Dagger factory that keeps the module and three providers. Each get() takes a new value from
 * every provider and asks the module's createRouter for a BelviBexDialogView. The static
 * provideBelviBexDialog does the real work and can be called with plain values, without providers.
 */
package app.belvibex.router;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogView;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of the BelviBexDialogView made by BelviBexDialogFactory.createRouter, resolving its three
 * dependencies on each get().
 */
public final class BelviBexDialogViewFactory implements Provider<BelviBexDialogView> {
  /**
   * The module that actually builds the view.
   */
  private final BelviBexDialogFactory module;

  /**
   * Supplies the AppNavigator passed first.
   */
  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Supplies the PuzzleLaunchCallback passed second.
   */
  private final Provider<PuzzleLaunchCallback> gameProvider;

  /**
   * Supplies the NavigationActions passed last.
   */
  private final Provider<NavigationActions> mainProvider;

  public BelviBexDialogViewFactory(BelviBexDialogFactory module,
      Provider<AppNavigator> navigatorProvider, Provider<PuzzleLaunchCallback> gameProvider,
      Provider<NavigationActions> mainProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.gameProvider = gameProvider;
    this.mainProvider = mainProvider;
  }

  public static BelviBexDialogViewFactory create(BelviBexDialogFactory module,
      Provider<AppNavigator> navigatorProvider, Provider<PuzzleLaunchCallback> gameProvider,
      Provider<NavigationActions> mainProvider) {
    return new BelviBexDialogViewFactory(module, navigatorProvider, gameProvider, mainProvider);
  }

  /**
   * Fails through requireProvided if createRouter returns null, so a missing router surfaces at
   * injection time.
   */
  public static BelviBexDialogView provideBelviBexDialog(BelviBexDialogFactory instance,
      AppNavigator navigator, PuzzleLaunchCallback game, NavigationActions main) {
    // checkNotNullFromProvides throws a NullPointerException when createRouter returns null, and
    // otherwise returns its argument unchanged.
    return Preconditions.checkNotNullFromProvides(instance.createRouter(navigator, game, main));
  }

  @Override
  public BelviBexDialogView get() {
    // Argument order must match createRouter: navigator, game callback, then main navigation
    // actions.
    return provideBelviBexDialog(module, navigatorProvider.get(), gameProvider.get(), mainProvider.get());
  }
}
