/*
 * Adapts DataModule.provideNotifyCheckStrategyFactory into a Provider of
 * NotifyCheckStrategyFactory that needs no other inputs. get() runs the static provideConfig,
 * which asks the module afresh on every call. It throws NullPointerException if the module returns
 * null.
 */
package app.di;

import app.notification.check.NotifyCheckStrategyFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces Config from the data module; it has no other dependencies.
 */
public final class NotifyCheckStrategyFactoryFactory implements Provider {
  private final DataModule dataModule;

  public NotifyCheckStrategyFactoryFactory(DataModule dataModule) {
    this.dataModule = dataModule;
  }

  @Override
  public NotifyCheckStrategyFactory get() {
    return provideConfig(dataModule);
  }

  public static NotifyCheckStrategyFactoryFactory create(DataModule dataModule) {
    return new NotifyCheckStrategyFactoryFactory(dataModule);
  }

  /**
   * Returns the module's config result passed through Preconditions.checkNotNullFromProvides.
   */
  public static NotifyCheckStrategyFactory provideConfig(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotifyCheckStrategyFactory());
  }
}
