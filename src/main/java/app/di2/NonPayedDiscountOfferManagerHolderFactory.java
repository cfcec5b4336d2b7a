/*
 * Wraps AppModule.provideNonPayedDiscountOfferManagerHolder as a javax.inject.Provider so a
 * component can obtain the holder lazily through get().
 */
package app.di2;

import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder;

/**
 * Factory for NonPayedDiscountOfferManagerHolder, built from the module with no other inputs.
 */
public final class NonPayedDiscountOfferManagerHolderFactory implements javax.inject.Provider<NonPayedDiscountOfferManagerHolder> {
  private final AppModule module;

  public NonPayedDiscountOfferManagerHolderFactory(AppModule module) {
    this.module = module;
  }

  public static NonPayedDiscountOfferManagerHolderFactory create(AppModule module) {
    return new NonPayedDiscountOfferManagerHolderFactory(module);
  }

  /**
   * Named provideOffersPresenter, yet it returns the holder from
   * provideNonPayedDiscountOfferManagerHolder, so search by the module method when tracing. A null
   * from the module throws NullPointerException.
   */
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
