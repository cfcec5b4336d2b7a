/*
 * Fragment lifecycle callback that forwards each destroyed BaseDialogFragment to a consumer given
 * at construction. The destruction of any other fragment is ignored.
 */
package com.rentania.mpuzzle.android;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.Consumer;

public class DialogCloseListener extends FragmentManager.FragmentLifecycleCallbacks {

    private Consumer<Fragment> mDialogFragmentDestroyedCallback;

    public DialogCloseListener(Consumer<Fragment> callback) {
        mDialogFragmentDestroyedCallback = callback;
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDestroyed(fm, f);
        // Only BaseDialogFragment instances reach the callback, which must be non-null or accept
        // throws NullPointerException.
        if (f instanceof BaseDialogFragment) {
            mDialogFragmentDestroyedCallback.accept(f);
        }
    }
}
