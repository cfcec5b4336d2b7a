/*
 * Carries out the BelviBex dialog's view calls by handing each one to a collaborator. Store
 * screens, container screens and the settings menu go to the navigator; the back step goes to the
 * NavigationActions object; game launches go to the launch callback; closing and errors go to the
 * dialog fragment. No method returns a value or checks its collaborator for null, so all four
 * references have to be set before any call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import com.rentania.mpuzzle.android.GameModel;
import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ToastUtils;

import analytics.Location2;
import reward.RewardInfo;

/**
 * Routes the dialog's actions to the navigator, the launch callback and the dialog fragment. It
 * holds only the references passed in and keeps no state of its own.
 */
public class BelviBexDialogRouterImpl implements BelviBexDialogView
{
	/**
	 * All four fields are set once by the constructor and never reassigned in this class.
	 */
	private BaseDialogFragment dialog;
	private AppNavigator navigator;
	private PuzzleLaunchCallback puzzleSelector;
	private NavigationActions adController;

	public BelviBexDialogRouterImpl(BaseDialogFragment dialog, AppNavigator navigator,
									 PuzzleLaunchCallback puzzleSelector, NavigationActions adController)
	{
		this.dialog = dialog;
		this.navigator = navigator;
		this.puzzleSelector = puzzleSelector;
		this.adController = adController;
	}

	@Override
	public void showBuyCoins(int title)
	{
		// The child fragment manager nests the shown fragment inside this dialog rather than in
		// the activity.
		navigator.showFragmentInContainer(title, dialog.getChildFragmentManager());
	}

	@Override
	public void showNotEnoughCoins()
	{
		// No message is shown here; the not-enough-coins case is handed entirely to onBack.
		adController.onBack();
	}

	@Override
	public void showBuyPuzzle()
	{
		// Location2.ExtraPuzzles is passed as the store location for this opening.
		navigator.openStoreItem(Location2.ExtraPuzzles);
	}

	@Override
	public void close()
	{
		dialog.close();
	}

	@Override
	public void startGame(GameModel puzzle, boolean isContentPlus)
	{
		// Launches from this dialog always pass true as the third argument.
		puzzleSelector.launchPuzzleFromCategory(puzzle, isContentPlus, true);
	}

	@Override
	public void showServiceUnavailable()
	{
		// The service-unavailable case is answered by opening the settings menu.
		navigator.openSettingsMenu();
	}

	@Override
	public void showError()
	{
		// Every error gets the same common message, so no detail of the failure reaches the user.
		ToastUtils.shortToast.showResource(dialog.getContext(), R.string.common_error_message);
	}

	@Override
	public void showPopupAdLoader(RewardInfo rewardInfo)
	{
		// The dialog itself is passed as the fragment that receives the result.
		navigator.showFragmentWithResult(dialog, rewardInfo);
	}
}
