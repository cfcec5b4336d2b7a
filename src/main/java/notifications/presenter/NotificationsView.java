/*
 * Presenter-side contract for the notifications screen, attached to the view interface with the
 * same simple name and implemented by NotificationsPresenter.
 */
package notifications.presenter;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface NotificationsView extends ViewAttachable<com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsView> {

    void clearNotifications();

    void onNotificationClicked(PromoItem promoItem);

    void removeNotification(PromoItem promoItem);

    void loadNotifications();

    void dismissNotifications();
}
