/*
 * Supplies a FileLogger.TaggedLogger from ProductModule.createFileLoggerTag. Both get and the
 * static provide run the same null check, and nothing is cached, so each get asks the module
 * again.
 */
package app.factory.product;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.logging.FileLogger;

public final class TaggedLoggerFactory implements Provider
{
  private final ProductModule module;

  public TaggedLoggerFactory(ProductModule module)
  {
    this.module = module;
  }

  /**
   * Returns a new factory on each call. The module is only stored here, and it is first used when
   * get runs.
   */
  public static TaggedLoggerFactory create(ProductModule module)
  {
    return new TaggedLoggerFactory(module);
  }

  /**
   * The module's result passes through DependencyChecks.checkProvided before it is returned, so
   * the module is expected to produce a value here.
   */
  public static FileLogger.TaggedLogger provide(ProductModule module)
  {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if createFileLoggerTag
    // returns null, so callers of provide never receive null.
    return Preconditions.checkNotNullFromProvides(module.createFileLoggerTag());
  }

  @Override
  public FileLogger.TaggedLogger get()
  {
    return provide(module);
  }
}
