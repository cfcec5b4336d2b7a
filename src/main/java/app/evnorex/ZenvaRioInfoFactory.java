package app.evnorex;

import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroRouter;

/**
 * Builds an IntroPresenter from the module, asking the router provider for a fresh router on every
 * get().
 */
public final class ZenvaRioInfoFactory implements kn.a_2<IntroPresenter> {
  private final IntroModule module;
  private final kn.a_2<IntroRouter> infoProvider;

  public ZenvaRioInfoFactory(IntroModule module, kn.a_2<IntroRouter> infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public IntroPresenter get() {
    return provideInfo(module, infoProvider.get());
  }

  public static ZenvaRioInfoFactory create(IntroModule module,
                                                kn.a_2<IntroRouter> infoProvider) {
    return new ZenvaRioInfoFactory(module, infoProvider);
  }

  /**
   * The module's presenter is passed through xm.b_2.e before being returned; the router argument
   * is used as given.
   */
  public static IntroPresenter provideInfo(IntroModule instance, IntroRouter infoRouter) {
    return xm.b_2.e(instance.providePresenter(infoRouter));
  }
}
