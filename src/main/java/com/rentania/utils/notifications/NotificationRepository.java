/*
 * Stores notification items in a local database through DataController, and keeps two lists of
 * server message ids in shared preferences as JSON strings. The read methods build
 * NotificationFilter queries from NotificationQueries, join several of them with anyOf where
 * needed, and fetch every match. update and archive add server ids to a "viewed" list and a
 * "removed" list. resetLastShown later sends each non-empty list to the server and then asks for
 * the mailbox. getPendingNotifications makes a request that returns its result directly and keeps
 * only items whose ids are not stored yet.
 */
package com.rentania.utils.notifications;

import api.request.RequestManager;
import api.request.ResponseCallback;
import api.request.ServerCommand;
import app.net.requests.Request;
import app.request.params.LanguageParams;
import app.request.params.MessageIdsParams;
import data.DataController;
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.social.objects.SoPayload;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.LanguageUtils;
import com.rentania.utils.notifications.notification.NotificationApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.query.NotificationCondition;
import app.query.NotificationFilter;
import queries.NotificationQueries;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import timber.log.Timber;

public class NotificationRepository implements NotificationStorage {

    /**
     * Holds the "week_best_added_time" timestamp and the two pending id lists, stored as JSON
     * under "notify_was_viewed" and "notify_was_removed".
     */
    private SharedPrefsStorage preferences;
    private final DataController database;

    public NotificationRepository(SharedPrefsStorage preferences, DataController database) {
        this.preferences = preferences;
        this.database = database;
    }

    @Override
    public List<PromoItem> getOldNotifications() {
        // Returns every stored item of type SO_COMMENT_WAS_ADDED.
        return queryAll(NotificationQueries.byType(PromoItem.PromoType.SO_COMMENT_WAS_ADDED));
    }

    @Override
    public boolean hasUnreadNotifications() {
        // recent() and recentSo() return lists of filters, so they are added with addAll. The
        // result is true as soon as any stored item matches any one of the joined filters.
        List<NotificationFilter<NotificationCondition>> list = new ArrayList<>();
        list.add(NotificationQueries.unviewedFriends());
        list.add(NotificationQueries.unviewedPuzzles());
        list.add(NotificationQueries.unviewedComments());
        list.addAll(NotificationQueries.recent());
        list.addAll(NotificationQueries.recentSo());
        list.add(NotificationQueries.byTypeOrUnknown(PromoItem.PromoType.UNKNOWN));
        NotificationFilter<NotificationCondition> filter = NotificationFilter.BUILDER.anyOf(list);
        return database.hasAny(filter);
    }

    @Override
    public void insertLocal(PromoItem notification) {
        // A null item is ignored. Otherwise the current time in milliseconds is stored, and
        // getLastShownTime reads it back.
        if (notification != null) {
            insert(notification);
            preferences.putLong2("week_best_added_time", System.currentTimeMillis());
        }
    }

    @Override
    public long getLastShownTime() {
        // Returns 0 if no local insert has stamped a time yet.
        return preferences.getLong("week_best_added_time", 0L);
    }

    @Override
    public PromoItem getLoginNotification() {
        return database.querySingle(NotificationQueries.byType(PromoItem.PromoType.SO_LOGIN_FB));
    }

    @Override
    public List<PromoItem> getActiveNotifications() {
        // Joins the pending, recent and social-recent filters with anyOf, so each item that
        // matches at least one of them is returned.
        ArrayList<NotificationFilter<NotificationCondition>> list = new ArrayList<>();
        list.addAll(NotificationQueries.pending());
        list.addAll(NotificationQueries.recent());
        list.addAll(NotificationQueries.recentSo());
        return queryAll(NotificationFilter.BUILDER.anyOf(list));
    }

    @Override
    public void insert(PromoItem notification) {
        // An item with a null or empty id is neither stored nor logged. insertOrUpdate overwrites
        // an item that has the same id.
        if (notification.getId() != null && !notification.getId().isEmpty()) {
            database.insertOrUpdate(notification);
            Timber.i("DBNotification Update notification type: " + notification.getPromoType() + " id: " +
                        notification.getId() + " text: " +
                        notification.getText());
        }
    }

    @Override
    public void delete(PromoItem notification) {
        database.delete(notification);
        Timber.i("DBNotification Remove notification type: " + notification.getPromoType() + " id: " + notification.getId() +
                    " text: " + notification.getText());
    }

    @Override
    public void replaceAll(List<PromoItem> list) {
        database.replaceAll(list);
    }

    @Override
    public void update(PromoItem notification) {
        // The highlighted flag is set before insert so that the stored copy carries it. For a
        // social id every "SO_" is stripped before queueing it as viewed, so "SO_123" is queued as
        // "123".
        if (notification == null) {
            return;
        }
        notification.setHighlighted(true);
        if (notification.getId().startsWith("SO_")) {
            queueViewed(notification.getId().replace("SO_", ""));
        }
        insert(notification);
    }

    @Override
    public void resetLastShown() {
        // Runs three steps in order: send the viewed ids, send the removed ids, then request the
        // mailbox. Each send step does nothing when its list is empty.
        markViewedOnServer();
        markRemovedOnServer();
        fetchMboxFromServer();
    }

    @Override
    public boolean existsNotification(String notificationId) {
        try {
            PromoItem item = database.querySingle(NotificationQueries.byId(notificationId));
            return item != null;
        } catch (Exception e) {
            // On a query error this logs the error and returns true, so excludeKnown counts the
            // item as already known and drops it.
            Timber.e("DBNotification" + e.toString());
            CrashLogger.logException(e);
            return true;
        }
    }

    @Override
    public List<PromoItem> getPendingNotifications() {
        // Asks for server messages in the current language code.
        Call<NotificationResponse> call =
            NotificationApi.fetchMessages(
                new LanguageParams().withLanguageCode(LanguageUtils.getLanguageCode()).getGetParams());

        NotificationResponse serverMessagesResponse =
            RequestManager.getInstance().executeSync(null, call, ServerCommand.UPDATE_NOTIFICATION, null);

        // A null response and a null list both give an empty list.
        if (serverMessagesResponse != null) {
            List<PromoItem> serverMessages = serverMessagesResponse.getNotifications();
            if (serverMessages != null) {
                return excludeKnown(serverMessages);
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void removeExpired() {
        // Deletes the UNKNOWN-type items one at a time so that each removal is logged.
        for (PromoItem item : queryAll(NotificationQueries.byType(PromoItem.PromoType.UNKNOWN))) {
            delete(item);
        }
    }

    @Override
    public PromoItem archive(PromoItem notification) {
        // Marks the item visible, stores it and queues its server ids for removal. The same object
        // is returned, and null passes through untouched.
        if (notification != null) {
            notification.setVisible(true);
            insert(notification);
            trackSoNotification(notification);
        }
        return notification;
    }

    @Override
    public List<PromoItem> getRecentNotifications() {
        return queryAll(NotificationQueries.byType(PromoItem.PromoType.SO_LIKE_WAS_ADDED));
    }

    private void markViewedOnServer() {
        sendMarkRequest("notify_was_viewed", ServerCommand.SO_MBOX_READ);
    }

    // Queues the server-side message ids of a social notification for removal
    private void trackSoNotification(PromoItem notification) {

        // Only "SO_" ids are queued. The stripped id always goes in the list. For comment and like
        // types, each non-null msgId in the extra JSON goes in too. For example, payload msgIds
        // "a", null, "b" queue the id, then "a", then "b".
        if (!notification.getId().startsWith("SO_")) {
            return;
        }

        String id = notification.getId().replace("SO_", "");
        queueRemoved(id);

        String payloadJson = notification.getExtra();
        if (payloadJson == null) {
            return;
        }

        if (notification.getPromoType().equals(PromoItem.PromoType.SO_COMMENT_WAS_ADDED) ||
                notification.getPromoType().equals(PromoItem.PromoType.SO_LIKE_WAS_ADDED)) {
            Type listType = new TypeToken<List<SoPayload>>() {
            }.getType();
            ArrayList<SoPayload> payload = new Gson().fromJson(payloadJson, listType);

            for (SoPayload p : payload) {
                String msgId = p.msgId;
                if (msgId != null) {
                    queueRemoved(msgId);
                }
            }
        }
    }

    /**
     * Reads the ids stored under key and enqueues one request carrying all of them. If the list is
     * empty, no request is made. The failure callback empties the list under key. The success
     * callback leaves it unchanged.
     */
    private void sendMarkRequest(final String key, ServerCommand command) {
        List<String> pendingIds = loadPendingList(key);
        if (!pendingIds.isEmpty()) {
            MessageIdsParams params = new MessageIdsParams();
            params.withMsgIds(pendingIds);

            RequestManager.getInstance().enqueue(command, params.toBundle(), new ResponseCallback() {
                @Override
                public void onFailure(Request request) {
                    clearPending(key);
                }

                @Override
                public void onSuccess(Request request) {
                    // pending ids stay stored
                }
            });
        }
    }

    private void markRemovedOnServer() {
        sendMarkRequest("notify_was_removed", ServerCommand.SO_MBOX_DELETE);
    }

    private void fetchMboxFromServer() {
        RequestManager.getInstance().request(ServerCommand.SO_MBOX_GET);
    }

    private List<PromoItem> queryAll(NotificationFilter<NotificationCondition> filter) {
        // Integer.MAX_VALUE is the limit, so every match is returned.
        return database.query(filter, Integer.MAX_VALUE);
    }

    public void queueRemoved(String id) {
        addToPendingList(id, "notify_was_removed");
    }

    public void queueViewed(String id) {
        addToPendingList(id, "notify_was_viewed");
    }

    private List<String> loadPendingList(String key) {
        // A missing or empty stored string gives a new empty list. Otherwise Gson parses the JSON
        // array of strings.
        String json = preferences.getString(key, "");
        if (json != null && !json.isEmpty()) {
            List<String> idList = new Gson().fromJson(json, (new TypeToken<List<String>>() {
            }).getType());
            return idList;
        }
        return new ArrayList<>();
    }

    /**
     * Read, append, write back. The same id added twice is stored twice.
     */
    private void addToPendingList(String id, String key) {
        List<String> list = loadPendingList(key);
        list.add(id);
        String json = new Gson().toJson(list);
        preferences.putString2(key, json);
    }

    private void clearPending(String key) {
        // Writes an empty string, which loadPendingList reads back as an empty list.
        preferences.putString2(key, "");
    }

    private List<PromoItem> excludeKnown(List<PromoItem> notifications) {
        List<PromoItem> uniqueNotifications = new ArrayList<>();
        // Null or empty input gives an empty list. Server order is kept for the items that remain.
        if (notifications != null && !notifications.isEmpty()) {
            for (PromoItem notification : notifications) {
                if (!existsNotification(notification.getId())) {
                    uniqueNotifications.add(notification);
                }
            }
        }
        return uniqueNotifications;
    }

}
