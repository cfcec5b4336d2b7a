/*
 * Turns missions-list actions into navigation. It dismisses the missions fragment, opens daily or
 * category puzzles, the album, the mission store item, login, a toast or a popup dialog, using
 * AppNavigator, a PuzzleNavigator and the DailyRouter.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.GameModel;
import com.rentania.mpuzzle.android.PuzzleNavigator;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;

import app.level.LevelUpInfo;
import app.navigation.params.DialogParams;

import analytics.Location2;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ToastUtils;

import vip.VipAccountStorage;

public class MissionsListController implements MissionsListRouter {
	private MissionsListFragment fragment;
	private AppNavigator navigation;
	private PuzzleLaunchCallback rewardHandler;
	private DailyRouter dailyBonus;

	public MissionsListController(MissionsListFragment fragment, AppNavigator navigation, VipAccountStorage vipAccountStorage, DailyRouter dailyBonus) {
		this.fragment = fragment;
		this.navigation = navigation;
		// Created from fragment.getActivity() at construction, so the fragment needs to be
		// attached before this controller is built.
		rewardHandler = new PuzzleNavigator(navigation, vipAccountStorage, fragment.getActivity(), dailyBonus);
		this.dailyBonus = dailyBonus;
	}

	@Override
	public void showPuzzle(String puzzleId) {
		// The accepted flag is set before dismiss in both puzzle paths, but close leaves it unset.
		fragment.setActionAccepted();
		fragment.dismiss();
		navigation.openDetails(null);
		// The true flag is passed along with the puzzle id after the details screen has been
		// opened.
		dailyBonus.moveDaily(puzzleId, true);
	}

	@Override
	public void openPuzzle(GameModel game) {
		fragment.setActionAccepted();
		fragment.dismiss();
		// A category launch with both boolean options false.
		rewardHandler.launchPuzzleFromCategory(game, false, false);
	}

	@Override
	public void showShop(LevelUpInfo target) {
		// Unlike the puzzle paths, this leaves the fragment open and hosts the album in its child
		// fragment manager, with 0 as the second argument.
		navigation.openAlbum(target, 0, fragment.getChildFragmentManager());
	}

	@Override
	public void close() {
		fragment.dismiss();
		navigation.openDetails(null);
	}

	@Override
	public void openMissionsScreen() {
		navigation.openStoreItem(Location2.Mission);
	}

	@Override
	public void goBack() {
        // Opens login without dismissing the fragment, unlike close.
        navigation.openLogin();
    }

	@Override
	public void showNoPuzzleInfo() {
		ToastUtils.shortToast.showResource(fragment.getContext(), R.string.daily_puzzle_not_loaded);
	}

	@Override
	public void showLanviTec() {
		// The cross-promotion popup opens over the missions list.
		navigation.placeDialog(new DialogParams.DialogParamsBuilder()
				.setClass(ExtendedLanviTecDialogFragment.class)
				.build());
	}
}
