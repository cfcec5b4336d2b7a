/*
 * Static setters that write dependencies straight into GameFragment fields, one dependency per
 * method. Each call overwrites its field without any check, so a null argument is stored as is and
 * the last call wins. They assign the fields directly, so those fields must stay visible inside
 * this package.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.timelaps.TimelapseService;

import achievements.AchieveManager;

public final class GameFragmentInjector {

  public static void setAchieveManager(GameFragment instance, AchieveManager mAchieveManager) {
    instance.mAchieveManager = mAchieveManager;
  }

  public static void setLanviTec(GameFragment instance, LanviTec mLanviTec) {
    instance.mLanviTec = mLanviTec;
  }

  public static void setGameConfigsManager(GameFragment instance,
      GameConfigsRepository mGameConfigsManager) {
    instance.mGameConfigsManager = mGameConfigsManager;
  }

  public static void setPackagesRepository(GameFragment instance,
      PackagesRepository mPackagesRepository) {
    instance.mPackagesRepository = mPackagesRepository;
  }

  public static void setPresenter(GameFragment instance, GameContract mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void setTutorialGameManager(GameFragment instance,
      TutorialPuzzleProvider mTutorialGameManager) {
    instance.mTutorialGameManager = mTutorialGameManager;
  }

  public static void setTimeLapsManager(GameFragment instance, TimelapseService timeLapsManager) {
    instance.timeLapsManager = timeLapsManager;
  }
}
