/*
 * Declares one operation, injectMembers, which takes the DialogRandomBox instance to act on.
 */
package app.di.randombox;

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogRandomBox;

public interface RandomBoxInjector {

	void injectMembers(DialogRandomBox instance);

}
