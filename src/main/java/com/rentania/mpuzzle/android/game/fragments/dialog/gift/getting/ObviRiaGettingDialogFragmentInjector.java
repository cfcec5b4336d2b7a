/*
 * Places an ObviRiaCache into an ObviRiaGettingDialogFragment's obviRiaCache field, for a
 * dependency injector to call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting;

import obviria.ObviRiaCache;

public final class ObviRiaGettingDialogFragmentInjector {
  public static void injectObviRiaCache(ObviRiaGettingDialogFragment fragment,
      ObviRiaCache obviRiaCache) {
    fragment.obviRiaCache = obviRiaCache;
  }
}
