package app.di2;

import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder;

/**
 * Factory for NonPayedDiscountOfferManagerHolder, built from the module with no other inputs. The
 * class name does not match the type it produces.
 */
public final class OffersPresenterFactory implements javax.inject.Provider<NonPayedDiscountOfferManagerHolder> {
  private final AppModule module;

  public OffersPresenterFactory(AppModule module) {
    this.module = module;
  }

  public static OffersPresenterFactory create(AppModule module) {
    return new OffersPresenterFactory(module);
  }

  public static NonPayedDiscountOfferManagerHolder provideOffersPresenter(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideNonPayedDiscountOfferManagerHolder());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public NonPayedDiscountOfferManagerHolder get() {
    return provideOffersPresenter(module);
  }
}
