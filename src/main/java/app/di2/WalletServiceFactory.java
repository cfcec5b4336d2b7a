package app.di2;

import analytics.AppAnalytics;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * This factory needs only the module, so each get() asks it again for an AppAnalytics.
 */
public final class WalletServiceFactory implements Provider<AppAnalytics> {
  private final AppModule module;

  public WalletServiceFactory(AppModule module) {
    this.module = module;
  }

  public static WalletServiceFactory create(AppModule module) {
    return new WalletServiceFactory(module);
  }

  public static AppAnalytics provideWalletService(AppModule module) {
    // The module's result goes through b_2.e before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics());
  }

  @Override
  public AppAnalytics get() {
    return provideWalletService(module);
  }
}
