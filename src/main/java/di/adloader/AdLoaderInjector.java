/*
 * Declares one entry point that injects dependencies into a DialogAdLoader.
 */
package di.adloader;

import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;

public interface AdLoaderInjector {
    void inject(DialogAdLoader dialogAdLoader);
}
