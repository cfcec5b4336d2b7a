package app.subscribe;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeRouter;

/**
 * Builds a SubscribeRouter from the module and an AppNavigator pulled on each get().
 */
public final class SubscribeDialogFromNavFactory implements kn.a_2<SubscribeRouter> {
  private final SubscribeModule module;
  private final kn.a_2<AppNavigator> navProvider;

  public SubscribeDialogFromNavFactory(SubscribeModule module,
      kn.a_2<AppNavigator> navProvider) {
    this.module = module;
    this.navProvider = navProvider;
  }

  @Override
  public SubscribeRouter get() {
    return provideDialog(module, navProvider.get());
  }

  public static SubscribeDialogFromNavFactory create(SubscribeModule module,
      kn.a_2<AppNavigator> navProvider) {
    return new SubscribeDialogFromNavFactory(module, navProvider);
  }

  /**
   * The router from the module passes through xm.b_2.e before return.
   */
  public static SubscribeRouter provideDialog(SubscribeModule instance, AppNavigator appNavigator) {
    return xm.b_2.e(instance.provideRouter(appNavigator));
  }
}
