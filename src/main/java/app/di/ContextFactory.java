package app.di;

import android.content.Context;

import app.notification.GameTimerController;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces a GameTimerController from the Android Context given by the provider.
 */
public final class ContextFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ContextFactory(module, contextProvider);
  }

  public static GameTimerController provideContext(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationSettings(context));
  }

  @Override
  public GameTimerController get() {
    return provideContext(module, contextProvider.get());
  }
}
