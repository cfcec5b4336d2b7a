package app.di;

import config.Config;

import kn.a_2;

import xm.b_2;

/**
 * Produces Config from the data module; it has no other dependencies.
 */
public final class ConfigFactory implements a_2 {
  private final DataModule dataModule;

  public ConfigFactory(DataModule dataModule) {
    this.dataModule = dataModule;
  }

  @Override
  public Config get() {
    return provideConfig(dataModule);
  }

  public static ConfigFactory create(DataModule dataModule) {
    return new ConfigFactory(dataModule);
  }

  /**
   * Returns the module's config result passed through b_2.e.
   */
  public static Config provideConfig(DataModule instance) {
    return b_2.e(instance.config());
  }
}
