/*
 * Wraps AppModule.provideNotificationSettings as a Provider of GameTimerController. get() pulls a
 * Context from the held provider and passes it, with the module, to the static provideContext.
 * That method throws NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;

import app.notification.GameTimerController;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces a GameTimerController from the Android Context given by the provider.
 */
public final class GameTimerControllerFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public GameTimerControllerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static GameTimerControllerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new GameTimerControllerFactory(module, contextProvider);
  }

  public static GameTimerController provideContext(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationSettings(context));
  }

  @Override
  public GameTimerController get() {
    // No result is kept here. Each call asks the module again, so whether callers share one
    // controller depends on what provideNotificationSettings returns.
    return provideContext(module, contextProvider.get());
  }
}
