/*
 * The protected services are read without null checks in onCreate, onActivityResult and onDestroy,
 * so they must already be set when each of these runs. Teardown runs in order: subscriptions
 * first, then the social session and billing, then the base class.
 */
package com.rentania.mpuzzle.android.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.DeviceIdSupplier;
import com.rentania.utils.notifications.GameNotificationManager;

import data.DataController;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import social2.SocialSession;

/**
 * Base of the app's activities: holds the activity-wide services set by BaseActivityInjector
 * (billing, social session, notifications, device id) and the Rx subscriptions that live as long
 * as the activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BillingSystem mBillingSystem;
    protected DataController mDataController;
    protected DeviceIdSupplier mDeviceIdManager;
    protected GameNotificationManager mGameNotificationManager;
    protected PackagesRepository mPackagesRepository;
    protected RateItManager mRateItManager;
    protected SocialSession socialHelper;

    /**
     * clear disposes every held subscription but leaves the container open for new ones.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses inject before calling super, so the billing system is set here.
        mBillingSystem.onCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social sign-in flow finishes through the activity result.
        socialHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so no subscription callback reaches the session or billing after they are
        // released.
        mDisposables.clear();
        socialHelper.onDestroy();
        mBillingSystem.clear();
        super.onDestroy();
    }

    /**
     * Keeps the subscription until the activity is destroyed.
     */
    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public BillingSystem getBillingSystem() {
        return mBillingSystem;
    }

}
