/*
 * Registers one set of fragment lifecycle callbacks that throttles and restores the frame rate of
 * fragments implementing FpsLimitable. When a qualifying dialog's view is created, every fragment
 * currently held by the manager is told to limit its frame rate. When any fragment is destroyed,
 * the fragment in the content container is told to run at full rate again. The callbacks are
 * registered as recursive, so fragments in child managers also trigger them.
 */
package app.fragment.fps;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;

public class FragmentFpsLimiter {
  public static void registerFpsLimiter(FragmentManager fragmentManager) {
    fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDestroyed(fm, f);

        // Restore the full frame rate of the main content fragment
        final Fragment fragment = fragmentManager.findFragmentById(R.id.content_container);
        if (fragment instanceof FpsLimitable) {
          ((FpsLimitable) fragment).limitFPS(false);
        }
      }

      @Override
      public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        // A dialog covers the screen: limit the frame rate of the fragments behind it
        if (f instanceof BaseDialogFragment && !(f instanceof Injectable)) {
          for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof FpsLimitable) {
              ((FpsLimitable) fragment).limitFPS(true);
            }
          }
        }
      }
    }, true);
  }
}
