package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import config.Constants;

import kn.a_2;

import xm.b_2;

/**
 * Produces Constants from GamePreferences via the module.
 */
public final class ConstantsFactory implements a_2 {
  private final AppModule module;

  private final a_2<GamePreferences> constantsProvider;

  public ConstantsFactory(AppModule module,
      a_2<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  public static ConstantsFactory create(AppModule module,
      a_2<GamePreferences> constantsProvider) {
    return new ConstantsFactory(module, constantsProvider);
  }

  public static Constants provideConstants(AppModule instance, GamePreferences constants) {
    return b_2.e(instance.constants(constants));
  }

  @Override
  public Constants get() {
    // The preferences provider is queried on every call.
    return provideConstants(module, constantsProvider.get());
  }
}
