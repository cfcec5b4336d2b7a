/*
 * Drives the notifications screen. Attaching a view creates a fresh CompositeDisposable and
 * subscribes to the manager's live notification stream. Each later request (load, clear, remove,
 * click) runs its manager work on Schedulers.io(), returns to the main thread and then updates the
 * view, and each subscription is added to that composite so detachView can cancel them together.
 * Clicks are routed by promo type to the social navigator, the session or the view, and many of
 * them end by closing the view.
 */
package notifications.presenter;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.notifications.GameNotificationManager;

import social2.SocialSession;
import feed.SocialNavigator;

import java.util.List;

public class NotificationsPresenter extends ViewAttacher<com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsView> implements NotificationsView {

    /**
     * Created in attachView and disposed in detachView, so any call that adds to it needs
     * attachView to have run first.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private GameNotificationManager notificationsManager;
    private SocialNavigator socialManager;
    private SocialSession authManager;

    public NotificationsPresenter(
            GameNotificationManager notificationsManager,
            SocialNavigator socialManager,
            SocialSession authManager) {
        this.notificationsManager = notificationsManager;
        this.socialManager = socialManager;
        this.authManager = authManager;
    }

    @Override
    public void attachView(com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsView notificationsView) {
        super.attachView(notificationsView);
        // A new composite is needed on each attach because a disposed CompositeDisposable would
        // immediately dispose every subscription added to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        subscribeToNotifications();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the live stream and any background work still in flight, so later results are
        // not delivered to the view.
        disposables.dispose();
    }

    private void subscribeToNotifications() {
        // No observeOn is applied here, so onNotificationsAdded runs on whichever thread the
        // manager's observable emits on.
        io.reactivex.disposables.Disposable disposable = notificationsManager.getNotificationsObservable()
                .subscribe(notifications -> view.onNotificationsAdded(notifications));
        disposables.add(disposable);
    }

    @Override
    public void removeNotification(PromoItem promoItem) {
        // Removal runs off the main thread (Schedulers.io()) and the view is updated on AndroidSchedulers.mainThread().
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.<PromoItem>create(emitter -> {
            // The manager returns the item it removed, and that returned item, not the argument,
            // is what the view is told about.
            PromoItem removedItem = notificationsManager.removeNotification(promoItem);
            emitter.onNext(removedItem);
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(removedItem -> view.onNotificationRemoved(removedItem));
        disposables.add(disposable);
    }

    @Override
    public void clearNotifications() {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Completable.create(emitter -> {
            notificationsManager.cancelAll();
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::loadNotifications);
        disposables.add(disposable);
    }

    @Override
    public void loadNotifications() {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.<List<PromoItem>>create(emitter -> {
            List<PromoItem> notifications = notificationsManager.getNotifications();
            emitter.onNext(notifications);
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notifications -> {
                    // The enabled state is refreshed on the main thread, after the list is read
                    // and before it is shown.
                    notificationsManager.refreshEnabledState();
                    view.showNotifications(notifications);
                });
        disposables.add(disposable);
    }

    @Override
    public void dismissNotifications() {
        // Only refreshes the enabled state; no list is read and the view is not touched.
        notificationsManager.refreshEnabledState();
    }

    @Override
    public void onNotificationClicked(PromoItem promoItem) {
        // Highlighted items act at once. Others are first updated through the manager in the
        // background, and the action follows only after that update completes.
        if (promoItem.getHighlighted()) {
            performNotificationAction(promoItem);
        } else {
            loadNotificationDetails(promoItem);
        }
    }

    private void loadNotificationDetails(PromoItem promoItem) {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Completable.create(emitter -> {
            notificationsManager.updateNotification(promoItem);
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> handleNotificationAction(promoItem))
                ;
        disposables.add(disposable);
    }

    private void handleNotificationAction(PromoItem promoItem) {
        performNotificationAction(promoItem);
    }

    /**
     * Cases that return skip the close at the end: the dialog cases close the view themselves once
     * the puzzle is loaded, TEXT leaves the screen open, and unlisted types do nothing.
     */
    private void performNotificationAction(PromoItem promoItem) {
        PromoItem.PromoType promoType = promoItem.getPromoType();
        switch (promoType) {
            case SO_LIKE_WAS_ADDED:
            case SO_COMMENT_WAS_ADDED: {
                showNotificationDialog(promoItem, false);
                return;
            }
            case SO_BEST_WEEK: {
                socialManager.showBestWeekFeed();
                break;
            }
            case SO_FRIEND_SHARE_PUZZLE: {
                showNotificationDialog(promoItem, true);
                return;
            }
            case SO_LOGIN_FB: {
                authManager.clearCache();
                break;
            }
            case SO_YOUR_FRIEND_JOINED_APP: {
                socialManager.showFriendsFeed();
                break;
            }
            case SO_YOUR_PUZZLE_BECAME_WORLD_BEST: {
                socialManager.showBestFeed();
                break;
            }
            case DISCOUNT: {
                socialManager.showNotifications();
                break;
            }
            case TEXT: {
                view.onNotificationViewed(promoItem);
                return;
            }
            case PACK: {
                socialManager.openLink(promoItem.getProductCode(), "InGameMessage");
                break;
            }
            case URL: {
                socialManager.openProfile(promoItem.getLink());
                break;
            }
            default:
                return;
        }
        // Reached only by the cases that break, after their navigation or session call.
        view.close();
    }

    private void showNotificationDialog(PromoItem promoItem, boolean showLiked) {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.<SoPuzzle>create(emitter -> {
            // The conversion to a SoPuzzle runs off the main thread; showLiked is true only for
            // SO_FRIEND_SHARE_PUZZLE.
            final SoPuzzle soPuzzle = notificationsManager.toSoPuzzle(promoItem);
            emitter.onNext(soPuzzle);
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(puzzle -> {
                    socialManager.showPuzzleDetail(puzzle, showLiked);
                    // The view closes only after the puzzle detail has been shown, which is why
                    // performNotificationAction returns early for these cases.
                    view.close();
                });
        disposables.add(disposable);
    }
}
