/*
 * Opens daily screens after checking on an IO thread whether daily content can be shown, then acts
 * on the main thread. When content is available, it opens the screen and runs the callback;
 * otherwise it opens a web view with the no-connection text. Subscriptions are held in a
 * CompositeDisposable created on the activity's ON_CREATE and cleared on ON_DESTROY.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.cn.R
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.ResourceUtils
import device.DeviceUtils

class GlobalDailyRouterImpl(
    mainActivity: MainActivity,
    private val navigation: AppNavigator,
    private val mPackagesRepository: PackagesRepository
) : DailyRouter {

    /**
     * Assigned only on ON_CREATE, so routing before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable

    init {
        mainActivity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                compositeDisposable = io.reactivex.disposables.CompositeDisposable()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Clearing disposes any pending checks, so no navigation runs after the activity
                // is destroyed.
                compositeDisposable.clear()
            }
        })
    }

    private fun isDailyAvailable(): Boolean {
        // Daily content counts as available when package 19 already has puzzles stored locally,
        // even without internet.
        return mPackagesRepository.getPuzzleCountInPackage(19L) > 0 || DeviceUtils.isInternetAvailable()
    }

    private fun onConnectionChecked(
        screen: String?,
        showBack: Boolean,
        callback: (() -> Unit)?,
        connected: Boolean
    ) {
        if (connected) {
            navigation.openScreen(screen, showBack)
            callback?.invoke()
        } else {
            navigation.openWebView(ResourceUtils.getInstance().getString(R.string.no_internet_connection))
        }
    }

    override fun moveDailyWithAction(screen: String?, showBack: Boolean, callback: (() -> Unit)?) {
        // The check runs on the IO scheduler, because it reads the repository and network state,
        // and the result is delivered on the main thread for navigation.
        compositeDisposable.add(
            io.reactivex.Single.fromCallable { isDailyAvailable() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { onConnectionChecked(screen, showBack, callback, it) })
    }

    override fun moveDaily(screen: String?, showBack: Boolean) {
        moveDailyWithAction(screen, showBack, null)
    }
}
