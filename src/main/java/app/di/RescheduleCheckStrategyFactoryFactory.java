/*
 * Exposes AppModule.provideRescheduleCheckStrategyFactory as a Provider of
 * RescheduleCheckStrategyFactory built from GamePreferences. get() takes the current preferences
 * from the held provider and passes them, with the module, to the static provideConstants. That
 * method calls the module and throws NullPointerException if the module returns null.
 */
package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import app.notification.check.RescheduleCheckStrategyFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces Constants from GamePreferences via the module.
 */
public final class RescheduleCheckStrategyFactoryFactory implements Provider {
  private final AppModule module;

  private final Provider<GamePreferences> constantsProvider;

  public RescheduleCheckStrategyFactoryFactory(AppModule module,
      Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  public static RescheduleCheckStrategyFactoryFactory create(AppModule module,
      Provider<GamePreferences> constantsProvider) {
    return new RescheduleCheckStrategyFactoryFactory(module, constantsProvider);
  }

  /**
   * The GamePreferences argument is forwarded without a check. Only the module's returned value is
   * null-checked.
   */
  public static RescheduleCheckStrategyFactory provideConstants(AppModule instance, GamePreferences constants) {
    return Preconditions.checkNotNullFromProvides(instance.provideRescheduleCheckStrategyFactory(constants));
  }

  @Override
  public RescheduleCheckStrategyFactory get() {
    // The preferences provider is queried on every call.
    return provideConstants(module, constantsProvider.get());
  }
}
