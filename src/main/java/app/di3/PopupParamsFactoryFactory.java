/*
 * Produces a PopupParamsFactory by calling MainActivityModule.providePopupParamsFactory, which
 * takes no arguments. The module is therefore this factory's only state, and get has no providers
 * to resolve first.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PopupParamsFactory from module.providePopupParamsFactory with no extra inputs.
 */
public final class PopupParamsFactoryFactory implements Provider<PopupParamsFactory> {
  private final MainActivityModule module;

  public PopupParamsFactoryFactory(MainActivityModule module) {
    this.module = module;
  }

  public static PopupParamsFactoryFactory create(MainActivityModule module) {
    return new PopupParamsFactoryFactory(module);
  }

  public static PopupParamsFactory provide(MainActivityModule module) {
    // A null from the module throws NullPointerException here. Otherwise the module's value is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(module.providePopupParamsFactory());
  }

  @Override
  public PopupParamsFactory get() {
    // Each call delegates to the module again; nothing is held here.
    return provide(module);
  }
}
