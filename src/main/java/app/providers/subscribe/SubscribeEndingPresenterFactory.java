/*
 * Provider for the subscribe-ending presenter. get fetches a router and a product loader from the
 * two providers passed in, and the static provideSubscribeEnding hands them to the module's
 * provideEndingPresenter. The factory keeps only its three references, so every get call goes
 * through the module again.
 */
package app.providers.subscribe;

import static dagger.internal.Preconditions.checkNotNull;

import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingRouter;
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoader;

import javax.inject.Provider;

/**
 * Supplies the subscribe-ending presenter; it depends on the router and loader providers, so both
 * must be wired before get() is called.
 */
public final class SubscribeEndingPresenterFactory implements Provider<SubscribeEndingPresenter> {
  private final SubscribeEndingModule module;
  /**
   * Source of the router passed to provideEndingPresenter as its first argument.
   */
  private final Provider<SubscribeEndingRouter> dialogProvider;
  /**
   * Source of the product loader passed to provideEndingPresenter as its second argument.
   */
  private final Provider<ProductLoader> productProvider;

  public SubscribeEndingPresenterFactory(SubscribeEndingModule module,
      Provider<SubscribeEndingRouter> dialogProvider,
      Provider<ProductLoader> productProvider) {  this.module = module;  this.dialogProvider = dialogProvider;  this.productProvider = productProvider;  }

  /**
   * Same as calling the constructor; the providers are stored, not called, so nothing is built
   * until get.
   */
  public static SubscribeEndingPresenterFactory create(SubscribeEndingModule module,
        Provider<SubscribeEndingRouter> dialogProvider,
        Provider<ProductLoader> productProvider) {    return new SubscribeEndingPresenterFactory(module, dialogProvider, productProvider);  }

  /**
   * Static factory step; the checkNotNull call turns a null presenter from the module into an
   * immediate failure.
   */
  public static SubscribeEndingPresenter provideSubscribeEnding(SubscribeEndingModule module,
      SubscribeEndingRouter navigator, ProductLoader productLoader) {    return checkNotNull(module.provideEndingPresenter(navigator, productLoader));  }

  /**
   * The router and loader are fetched fresh from their providers on each call.
   */
  @Override  public SubscribeEndingPresenter get() {    return provideSubscribeEnding(module, dialogProvider.get(), productProvider.get());  }
}
