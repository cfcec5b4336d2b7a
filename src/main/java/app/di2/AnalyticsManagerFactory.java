/*
 * Exposes AnalyticsManager to the graph by calling AppModule.provideAnalytics, which returns
 * AnalyticsManager.getInstance(). Every get() therefore yields the class's own shared instance
 * even though this factory caches nothing.
 */
package app.di2;

import analytics.AnalyticsManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * This factory needs only the module, so each get() asks it again for an AppAnalytics.
 */
public final class AnalyticsManagerFactory implements Provider<AnalyticsManager> {
  private final AppModule module;

  public AnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  public static AnalyticsManagerFactory create(AppModule module) {
    return new AnalyticsManagerFactory(module);
  }

  public static AnalyticsManager provideWalletService(AppModule module) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics());
  }

  @Override
  public AnalyticsManager get() {
    return provideWalletService(module);
  }
}
