/*
 * Implements DoubleCardNavigator by forwarding each call to the AppNavigator or NavigationActions
 * given at construction. Dialog pages go into the given fragment's child fragment manager, so that
 * fragment must be attached when showDialogPage runs. The subscribe action goes through the
 * subscription flow's onBack, and every other action goes through AppNavigator.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import androidx.fragment.app.Fragment;

import analytics.Location2;
import screens.ScreenType;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

public class DoubleCardNavigatorImpl implements DoubleCardNavigator {

	private Fragment fragment;
	private AppNavigator navigation;
	private NavigationActions subscriptionFlow;

	public DoubleCardNavigatorImpl(Fragment fragment,
								   AppNavigator navigation,
								   NavigationActions subscriptionFlow) {

		this.fragment = fragment;
		this.navigation = navigation;
		this.subscriptionFlow = subscriptionFlow;
	}

	@Override
	public void showDialogPage(int pageId) {
		navigation.showFragmentInContainer(pageId, fragment.getChildFragmentManager());
	}

	@Override
	public void showSubscribe() {
		subscriptionFlow.onBack();
	}

	@Override
	public void openDoubleCard(PuzzleListener puzzleListener, long packageId, long pieceId, boolean requiresUnlock, boolean disableScrambled) {
		// The game starts with screen type DoubleCard365, and the two flags are passed as
		// disableScrambled then requiresUnlock, the reverse of this method's parameter order, so
		// keep that order when changing either signature.
		navigation.startPuzzleGame(
				puzzleListener,
				packageId,
				pieceId,
				disableScrambled,
				requiresUnlock,
				ScreenType.DoubleCard365,
				true);
	}

	@Override
	public void closeDialog() {
		navigation.openRating();
	}

	@Override
	public void showMaintenance() {
		navigation.openSettingsMenu();
	}

	@Override
	public void navigateTo(Location2 storeItem) {
		navigation.openStoreItem(storeItem);
	}
}
