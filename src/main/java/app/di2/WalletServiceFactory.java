package app.di2;

import analytics.AppAnalytics;
import kn.a_2;
import xm.b_2;

/**
 * This factory needs only the module, so each get() asks it again for an AppAnalytics.
 */
public final class WalletServiceFactory implements a_2<AppAnalytics> {
  private final AppModule module;

  public WalletServiceFactory(AppModule module) {
    this.module = module;
  }

  public static WalletServiceFactory create(AppModule module) {
    return new WalletServiceFactory(module);
  }

  public static AppAnalytics provideWalletService(AppModule module) {
    // The module's result goes through b_2.e before it is returned.
    return b_2.e(module.provideAnalytics());
  }

  @Override
  public AppAnalytics get() {
    return provideWalletService(module);
  }
}
