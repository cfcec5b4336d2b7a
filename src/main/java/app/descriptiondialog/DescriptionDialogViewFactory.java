/*
 * Dagger factory for DescriptionDialogView. get() resolves the router provider and the
 * TutorialInteractor provider. The static provideDescriptionView then hands both values to
 * DescriptionModule.createPresenter and rejects a null result.
 */
package app.descriptiondialog;

import app.daily.TutorialInteractor;

import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogRouter;
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Each get() resolves a router and a TutorialInteractor and has the module build a
 * DescriptionDialogView from them.
 */
public final class DescriptionDialogViewFactory implements Provider<DescriptionDialogView> {
  private final DescriptionModule module;
  /**
   * Supplies the DescriptionDialogRouter, despite the presenter name.
   */
  private final Provider<DescriptionDialogRouter> descriptionPresenterProvider;
  /**
   * Supplies the TutorialInteractor, despite the analytics name.
   */
  private final Provider<TutorialInteractor> analyticsProvider;

  public DescriptionDialogViewFactory(DescriptionModule module, Provider<DescriptionDialogRouter> descriptionPresenterProvider, Provider<TutorialInteractor> analyticsProvider) {
    this.module = module;
    this.descriptionPresenterProvider = descriptionPresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static DescriptionDialogViewFactory create(DescriptionModule module, Provider<DescriptionDialogRouter> descriptionPresenterProvider, Provider<TutorialInteractor> analyticsProvider) {
    return new DescriptionDialogViewFactory(module, descriptionPresenterProvider, analyticsProvider);
  }

  /**
   * Returns the DescriptionDialogView that the module's createPresenter builds from the router and
   * the interactor, in that order.
   */
  public static DescriptionDialogView provideDescriptionView(DescriptionModule module, DescriptionDialogRouter descriptionPresenter, TutorialInteractor analytics) {
    // The view the module creates goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(descriptionPresenter, analytics));
  }

  @Override
  public DescriptionDialogView get() {
    // The router is resolved before the interactor, in the order createView takes them.
    return provideDescriptionView(module, descriptionPresenterProvider.get(), analyticsProvider.get());
  }
}
