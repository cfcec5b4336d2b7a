package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;

import analytics.AnalyticsManager;
import analytics.DataAnalyticsCollector;
import campaign.CampaignLinkResolver;

/**
 * Field injectors for MPApplication; each just assigns one dependency, so they must run before the
 * fields are read.
 */
public final class MPApplicationInjector {

  public static void setCampaignWatchdog(MPApplication instance, CampaignLinkResolver campaignWatchdog) {
    instance.mCampaignWatchdog = campaignWatchdog;
  }

  public static void setDataAnalyticsCollector(MPApplication instance,
      DataAnalyticsCollector dataAnalyticsCollector) {
    instance.mDataAnalyticsCollector = dataAnalyticsCollector;
  }

  public static void setGameConfigsManager(MPApplication instance,
      GameConfigsRepository gameConfigsManager) {
    instance.mGameConfigsManager = gameConfigsManager;
  }

  public static void setTutorialGameManager(MPApplication instance,
      TutorialPuzzleProvider tutorialGameManager) {
    instance.mTutorialGameManager = tutorialGameManager;
  }

  public static void setEvritoAnalyticsManager(MPApplication instance,
      AnalyticsManager analyticsManager) {
    instance.mEvritoAnalyticsManager = analyticsManager;
  }

  public static void setEvritoApiManager(MPApplication instance, LoginController apiManager) {
    instance.mEvritoApiManager = apiManager;
  }
}
