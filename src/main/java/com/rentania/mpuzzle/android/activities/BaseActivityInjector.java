/*
 * Static setters, one per field, that assign a dependency directly into a package-visible
 * BaseActivity field. They do no null check, so whatever instance is passed is the one the
 * activity uses.
 */
package com.rentania.mpuzzle.android.activities;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.DeviceIdSupplier;
import com.rentania.utils.notifications.GameNotificationManager;

import data.DataController;
import social2.SocialSession;

public final class BaseActivityInjector {
    public static void injectBillingSystem(BaseActivity instance, BillingSystem mBillingSystem) {
        instance.mBillingSystem = mBillingSystem;
    }

    public static void injectDataController(BaseActivity instance, DataController mDataController) {
        instance.mDataController = mDataController;
    }

    /**
     * The field named mDeviceIdManager holds a DeviceIdSupplier. MainActivity calls getDeviceId2
     * on it in onCreate to feed LanviTec and the bonus controller.
     */
    public static void injectDeviceIdManager(BaseActivity instance, DeviceIdSupplier mDeviceIdManager) {
        instance.mDeviceIdManager = mDeviceIdManager;
    }

    /**
     * MainActivity flushes this manager in onStart and passes social puzzle results to it from its
     * bus handlers.
     */
    public static void injectGameNotificationManager(BaseActivity instance, GameNotificationManager mGameNotificationManager) {
        instance.mGameNotificationManager = mGameNotificationManager;
    }

    public static void injectPackagesRepository(BaseActivity instance, PackagesRepository mPackagesRepository) {
        instance.mPackagesRepository = mPackagesRepository;
    }

    public static void injectRateItManager(BaseActivity instance, RateItManager mRateItManager) {
        instance.mRateItManager = mRateItManager;
    }

    public static void injectSocialHelper(BaseActivity instance, SocialSession socialHelper) {
        instance.socialHelper = socialHelper;
    }
}
