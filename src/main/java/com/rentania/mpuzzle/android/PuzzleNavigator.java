/*
 * Turns a GameModel into a GameFragment start bundle and opens the game screen, choosing which
 * fragment acts as its PuzzleListener. Both entry points first run checkInternet and stop there
 * when it fails. launchPuzzle uses the caller's listener. launchPuzzleFromCategory routes by
 * puzzle kind through a parent screen: it opens that screen, runs pending transactions so the
 * parent fragment can be found by tag, and passes it on as the listener.
 */
package com.rentania.mpuzzle.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageAndPuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import device.DeviceUtils;
import device.DeviceHelper;

import kotlin.Unit;

import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.files.Puzzle;
import vip.VipAccountStorage;

public class PuzzleNavigator implements PuzzleLaunchCallback {
  private AppNavigator navigator;
  private VipAccountStorage vipStorage;
  private FragmentActivity activity;
  private DailyRouter dailyRouter;

  public PuzzleNavigator(AppNavigator appNavigator, VipAccountStorage vipStatus,
      FragmentActivity gameActivity, DailyRouter dailyRouter) {
    navigator = appNavigator;
    vipStorage = vipStatus;
    activity = gameActivity;
    this.dailyRouter = dailyRouter;
  }

  /**
   * Blocks a launch only when the puzzle has no local copy and the device is offline. VIP users
   * then get a no-internet page, and others a dialog offering offline play or VIP for downloads.
   */
  private boolean checkInternet(Puzzle puzzle) {
    if (puzzle.getLocalPath() == null && !DeviceUtils.isOnline()) {
      if (vipStorage.isVip()) {
        navigator.openWebPage(ResourceUtils.getInstance().getString(R.string.no_internet),
            ResourceUtils.getInstance().getString(R.string.no_internet_connection_description));
      } else {
        navigator.showShareDialog(ResourceUtils.getInstance().getString(R.string.no_internet),
            ResourceUtils.getInstance().getString(R.string.no_internet_connection_description),
            ResourceUtils.getInstance().getString(R.string.play_offline),
            ResourceUtils.getInstance().getString(R.string.get_vip_for_download_pictures));
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shaped as a Unit-returning function so dailyRouter can call it once its move finishes.
   */
  private Unit openDailyAfterTransaction(DailyFragment dailyFragment, Bundle args,
      FragmentManager supportFragmentManager) {
    openPuzzleScreen(dailyFragment, args, supportFragmentManager);
    return null;
  }

  private void openPuzzleScreen(PuzzleListener puzzleListener, Bundle args,
      FragmentManager supportFragmentManager) {
    navigator.openPuzzleWithArgs(puzzleListener, args);
    // Commits the game fragment transaction at once, so it is in place before the caller
    // continues.
    supportFragmentManager.executePendingTransactions();
  }

  private void openDailyPuzzle(ContentPackage dailyPackage, Bundle args,
      FragmentManager supportFragmentManager) {
    // Fragment transactions after the state is saved throw IllegalStateException, so the launch is
    // dropped instead.
    if (supportFragmentManager.isStateSaved()) {
      return;
    }

    DailyFragment fragment = (DailyFragment) supportFragmentManager.findFragmentByTag(
        BaseFragment.getFragmentTag(DailyFragment.class));
    // If a DailyFragment is already attached, the top back-stack entry is popped and the puzzle
    // opens with that fragment as listener. Otherwise the package details open, and the puzzle
    // opens after dailyRouter moves to the daily for this package.
    if (fragment != null) {
      supportFragmentManager.popBackStack();
      openPuzzleScreen(fragment, args, supportFragmentManager);
    } else {
      navigator.openDetails(dailyPackage);
      dailyRouter.moveDailyWithAction(dailyPackage.getPackageId(), false,
          () -> openDailyAfterTransaction(fragment, args, supportFragmentManager));
    }
  }

  private void openPuzzleSelector(ContentPackage pack, Bundle args, FragmentManager fragmentManager) {
    // Tablets show a combined package-and-puzzle selector, which is looked up by tag and passed on
    // as the listener.
    if (DeviceHelper.isTablet()) {
      PackageAndPuzzleSelectorFragment packageAndPuzzleSelectorFragment = (PackageAndPuzzleSelectorFragment) fragmentManager.findFragmentByTag(
          BaseFragment.getFragmentTag(PackageAndPuzzleSelectorFragment.class));
      openPuzzleScreen(packageAndPuzzleSelectorFragment, args, fragmentManager);
    } else {
      // Secret puzzles open with no listener and skip the selector.
      if (pack.getSourceType() == PackageSource.SECRET_PUZZLES) {
        openPuzzleScreen(null, args, fragmentManager);
      } else {
        navigator.openPuzzle(pack.getOrder());
        // Runs pending transactions so the selector just opened can be found by tag.
        fragmentManager.executePendingTransactions();
        PuzzleSelectorFragment puzzleSelectorFragment = (PuzzleSelectorFragment) fragmentManager.findFragmentByTag(
            BaseFragment.getFragmentTag(PuzzleSelectorFragment.class));
        openPuzzleScreen(puzzleSelectorFragment, args, fragmentManager);
      }
    }
  }

  private void openFeed(Bundle args, FragmentManager supportFragmentManager) {
    // Opens the results screen, then runs pending transactions so FragmentFeed is attached and can
    // be found by tag to act as listener.
    navigator.openResults(null);
    supportFragmentManager.executePendingTransactions();
    FragmentFeed feedFragment = (FragmentFeed) supportFragmentManager.findFragmentByTag(
        BaseFragment.getFragmentTag(FragmentFeed.class));
    openPuzzleScreen(feedFragment, args, supportFragmentManager);
  }

  @Override
  public void launchPuzzle(GameModel model, PuzzleListener listener, boolean debugGame) {
    Puzzle puzzle = model.getPuzzleInfo();
    if (!checkInternet(puzzle)) {
      return;
    }

    // tutorialFromMenu is always false on this path.
    Bundle args = GameFragment.createStartBundle(puzzle,
        model.getTypePuzzle(),
        model.getDifficulty(),
        model.getRotation(),
        puzzle.isNew(),
        debugGame,
        model.getMaskPath(), false);
    // Uses the caller's listener directly; no parent screen is opened first.
    navigator.openPuzzleWithArgs(listener, args);
  }

  @Override
  public void launchPuzzleFromCategory(GameModel model, boolean debugGame, boolean tutorialFromMenu) {
    final Puzzle puzzle = model.getPuzzleInfo();
    if (!checkInternet(puzzle)) {
      return;
    }

    ContentPackage pack = puzzle.getSource();
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

    Bundle args = GameFragment.createStartBundle(puzzle,
        model.getTypePuzzle(),
        model.getDifficulty(),
        model.getRotation(),
        puzzle.isNew(),
        debugGame,
        model.getMaskPath(), tutorialFromMenu);
    // User puzzles go through the daily screen, community puzzles through details and then the
    // feed, and all others through details and then the puzzle selector.
    if (puzzle.isUserPuzzle()) {
      openDailyPuzzle(pack, args, supportFragmentManager);
    } else if (puzzle.isCommunity()) {
      navigator.openDetails(pack);
      openFeed(args, supportFragmentManager);
    } else {
      navigator.openDetails(pack);
      openPuzzleSelector(pack, args, supportFragmentManager);
    }
  }
}
