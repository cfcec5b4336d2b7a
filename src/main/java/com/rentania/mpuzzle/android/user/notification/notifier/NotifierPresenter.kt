/*
 * Ties an indeterminate download notification to the attach lifecycle of a NotifierContract view.
 * The notification is shown when a view attaches and hidden when it detaches. ViewAttacher does
 * the attach and detach bookkeeping, and each override calls it first. A CompositeDisposable is
 * disposed on detach. The notification-check, builder, reschedule, settings and logger
 * dependencies are only stored as fields here.
 */
package com.rentania.mpuzzle.android.user.notification.notifier

import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import io.reactivex.disposables.CompositeDisposable
import app.download.DownloadNotifier
import app.notification.GameTimerController
import app.notification.NotificationLogger as LocalNotificationLogger
import app.notification.RescheduleInteractor as LocalNotificationRescheduleInteractor
import app.notification.builder.LocalNotificationBuilderFactory
import app.notification.check.NotifyCheckStrategyFactory

class NotifierPresenter(
    private val notifyCheckStrategyFactory: NotifyCheckStrategyFactory,
    private val localNotificationBuilderFactory: LocalNotificationBuilderFactory,
    private val localNotificationRescheduleInteractor: LocalNotificationRescheduleInteractor,
    private val notificationSettings: GameTimerController,
    private val localNotificationLogger: LocalNotificationLogger,
    evritoAnalyticsManager: AnalyticsManager,
    private val notificationProvider: DownloadNotifier
) : ViewAttacher<NotifierContract>(), NotifierView {

    /**
     * After it is disposed on detach, this container disposes anything added later straight away,
     * so it serves one attach cycle.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: NotifierContract) {
        super.attachView(view)
        notificationProvider.showIndeterminate("")
    }

    override fun detachView() {
        super.detachView()
        // Subscriptions are disposed before the notification is hidden, so nothing they trigger
        // can re-show it after detach.
        disposables.dispose()
        notificationProvider.hideNotification()
    }
}
