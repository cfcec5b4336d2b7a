/*
 * Setters the dependency component uses to fill the fragment's billing, purchase manager and
 * LanviTec fields; each only assigns, so they must run before the fragment reads those fields.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.utils.lanvitec.LanviTec;

public final class ExtendedLanviTecInjector {

    public static void injectBillingSystem(ExtendedLanviTecDialogFragment object,
                                           BillingSystem paramBillingSystem) {
        object.mBillingSystem = paramBillingSystem;
    }

    /**
     * The purchase manager is stored in the field named mDownloadManager.
     */
    public static void injectDownloadManager(ExtendedLanviTecDialogFragment object,
                                             PurchaseManager paramProductsManager) {
        object.mDownloadManager = paramProductsManager;
    }

    public static void injectLanviTec(ExtendedLanviTecDialogFragment object,
                                        LanviTec lanviTec) {
        object.mLanviTec = lanviTec;
    }
}
