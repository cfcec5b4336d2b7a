/*
 * Plain enum with two values, INIT and OPENED, for the dialog's state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

public enum BelviBexDialogState
{
	INIT,
	OPENED
}
