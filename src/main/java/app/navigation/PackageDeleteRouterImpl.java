/*
 * Routes the three delete confirmations two ways: the downloading-package case goes through the
 * app navigator, while the collection and user-album cases share showConfirm. Those two differ
 * only in the arguments bundle, which PackageDeleteConfirmPopupFragment's companion builds with
 * the title or without it.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PackageDeleteConfirmPopupFragment;

/**
 * Shows the delete dialogs as children of the target fragment, which receives the answer as the
 * PackageDeleteListener (and PuzzlesDeleteListener) the dialogs look up on their parent.
 */
public class PackageDeleteRouterImpl implements PackageDeleteRouter {

    private final AppNavigator navigator;
    private final Fragment targetFragment;

    public PackageDeleteRouterImpl(AppNavigator navigator, Fragment targetFragment) {
        this.navigator = navigator;
        this.targetFragment = targetFragment;
    }

    @Override
    public void showExternal(String title, long packageId) {
        // Only this case hands the dialog to the navigator, passing the target fragment along with
        // the title and id.
        navigator.showNamedDialog(title, packageId, targetFragment);
    }

    @Override
    public void showInternal(String title, long packageId) {
        showConfirm(PackageDeleteConfirmPopupFragment.Companion.createArgumentsWithTitle(title, packageId));
    }

    @Override
    public void showUserAlbum(long packageId) {
        showConfirm(PackageDeleteConfirmPopupFragment.Companion.createArguments(packageId));
    }

    private void showConfirm(Bundle arguments) {
        PackageDeleteConfirmPopupFragment dialog = new PackageDeleteConfirmPopupFragment();
        dialog.setArguments(arguments);
        // Both confirm cases use one fixed tag, so the fragment manager cannot tell them apart by
        // tag.
        dialog.show(targetFragment.getChildFragmentManager(), "PackageDeleteConfirmPopupFragment");
    }
}
