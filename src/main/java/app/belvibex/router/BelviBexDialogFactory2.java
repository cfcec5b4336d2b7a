package app.belvibex.router;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BasePresenter;

import checks.ProvidesChecks;
import di.DependencyProvider;

/**
 * Provider of the BasePresenter made by BelviBexDialogFactory.createRouter, resolving its three
 * dependencies on each get().
 */
public final class BelviBexDialogFactory2 implements DependencyProvider<BasePresenter> {
  private final BelviBexDialogFactory module;

  private final DependencyProvider<AppNavigator> navigatorProvider;

  private final DependencyProvider<PuzzleLaunchCallback> gameProvider;

  private final DependencyProvider<NavigationActions> mainProvider;

  public BelviBexDialogFactory2(BelviBexDialogFactory module,
      DependencyProvider<AppNavigator> navigatorProvider, DependencyProvider<PuzzleLaunchCallback> gameProvider,
      DependencyProvider<NavigationActions> mainProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.gameProvider = gameProvider;
    this.mainProvider = mainProvider;
  }

  public static BelviBexDialogFactory2 create(BelviBexDialogFactory module,
      DependencyProvider<AppNavigator> navigatorProvider, DependencyProvider<PuzzleLaunchCallback> gameProvider,
      DependencyProvider<NavigationActions> mainProvider) {
    return new BelviBexDialogFactory2(module, navigatorProvider, gameProvider, mainProvider);
  }

  /**
   * Fails through requireProvided if createRouter returns null, so a missing router surfaces at
   * injection time.
   */
  public static BasePresenter provideBelviBexDialog(BelviBexDialogFactory instance,
      AppNavigator navigator, PuzzleLaunchCallback game, NavigationActions main) {
    return ProvidesChecks.requireProvided(instance.createRouter(navigator, game, main));
  }

  @Override
  public BasePresenter get() {
    // Argument order must match createRouter: navigator, game callback, then main navigation
    // actions.
    return provideBelviBexDialog(module, navigatorProvider.get(), gameProvider.get(), mainProvider.get());
  }
}
