/*
 * Declares the notification operations the game relies on: building notifications from social
 * events or puzzle lists, loading, merging, archiving and updating stored ones, and exposing the
 * current list and unread state as RxJava Observables.
 */
package com.rentania.utils.notifications;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoResponse;

import java.util.List;

import io.reactivex.Observable;

public interface GameNotificationManager {

	void cancelAll();
	void updateNotification(final PromoItem promoItem);
	void flushPending();
	List<PromoItem> getNotifications();
	SoPuzzle toSoPuzzle(final PromoItem promoItem);
	void scheduleLocal(List<SoPuzzle> puzzles);
	PromoItem removeNotification(final PromoItem item);
	void syncNotifications();
	Observable<List<PromoItem>> getNotificationsObservable();
	Observable<Boolean> getEnabledObservable();
	void loadSoNotifications(List<SoResponse> events);
	void refreshEnabledState();


}
