/*
 * Wires an IntroRouter into the presenter that IntroModule.createPresenter builds. get() resolves
 * the router through infoProvider, then delegates to the static provideInfo, where Dagger's null
 * check throws NullPointerException instead of returning a null from the module. The constructor
 * and create only store references.
 */
package app.evnorex;

import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroRouter;

/**
 * Builds an IntroPresenter from the module, asking the router provider for a fresh router on every
 * get().
 */
public final class IntroPresenterFactory implements javax.inject.Provider<IntroPresenter> {
  private final IntroModule module;
  private final javax.inject.Provider<IntroRouter> infoProvider;

  public IntroPresenterFactory(IntroModule module, javax.inject.Provider<IntroRouter> infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public IntroPresenter get() {
    // The router is requested once per call, so each presenter holds whatever instance the
    // provider hands out at that moment.
    return provideInfo(module, infoProvider.get());
  }

  public static IntroPresenterFactory create(IntroModule module,
                                                javax.inject.Provider<IntroRouter> infoProvider) {
    return new IntroPresenterFactory(module, infoProvider);
  }

  /**
   * The module's presenter is passed through Preconditions.checkNotNullFromProvides before being returned; the router argument
   * is used as given.
   */
  public static IntroPresenter provideInfo(IntroModule instance, IntroRouter infoRouter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(infoRouter));
  }
}
