/*
 * Supplies a QaNavigator. get resolves an AppNavigator and passes it to provideQaPresenter, which
 * asks the module's createRouter for the navigator and rejects a null result.
 */
package app.di.game;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.qa.QaNavigator;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Each get() resolves an AppNavigator and has the module build the QaNavigator that
 * QaPresenterFactory passes to its presenter.
 */
public final class QaNavigatorFactory implements Provider<QaNavigator> {
  private final QaModule module;
  /**
   * Provider of the AppNavigator handed to createRouter; it is resolved on each get.
   */
  private final Provider<AppNavigator> fragmentProvider;

  public QaNavigatorFactory(QaModule module, Provider<AppNavigator> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Static creator matching the constructor; no provider is resolved here.
   */
  public static QaNavigatorFactory create(QaModule module, Provider<AppNavigator> fragmentProvider) {
    return new QaNavigatorFactory(module, fragmentProvider);
  }

  public static QaNavigator provideQaPresenter(QaModule module, AppNavigator fragment) {
    // The router the module creates goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.createRouter(fragment));
  }

  @Override
  public QaNavigator get() {
    return provideQaPresenter(module, fragmentProvider.get());
  }
}
