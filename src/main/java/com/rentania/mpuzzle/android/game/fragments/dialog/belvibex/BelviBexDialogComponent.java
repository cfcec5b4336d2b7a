package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import app.belvibex.router.BelviBexDialogInjector;

/**
 * The BelviBex dialog's part of the activity graph: built from a BelviBexDialogFactory, it
 * injects the dialog's presenter.
 */
public interface BelviBexDialogComponent extends BelviBexDialogInjector {
}
