/*
 * Collects an id, a type and either a list of puzzles or a social event, then builds a PromoItem
 * from them. The item comes from NotificationFactory, with a creation time in seconds, an end date
 * a type-dependent number of days later, and the puzzles or event payload serialized to JSON in
 * extra. withSoPuzzles and withSoEvent each also set the type, so whichever of them or withType
 * runs last decides it.
 */
package com.rentania.utils.notifications;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.social.objects.SoPayload;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoResponse;
import com.rentania.utils.notifications.notification.NotificationFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationBuilder {

    private String notificationId;
    private String group;
    private PromoItem.PromoType type;
    private List<SoPuzzle> soPuzzles;
    private SoResponse soEvent;

    /**
     * Calendar.DATE adds calendar days in the default time zone.
     */
    private Date addDays(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    private PromoItem.PromoType typeFromKey(String type) {
        // Maps a server command to a social type. Any other command gives null, which makes
        // isTypeSet false and build return null.
        switch (type) {
            case "new_friend": {
                return PromoItem.PromoType.SO_YOUR_FRIEND_JOINED_APP;
            }

            case "comment": {
                return PromoItem.PromoType.SO_COMMENT_WAS_ADDED;
            }

            case "puzzle_like": {
                return PromoItem.PromoType.SO_LIKE_WAS_ADDED;
            }

            case "puzzle_share_friends": {
                return PromoItem.PromoType.SO_FRIEND_SHARE_PUZZLE;
            }

            case "wls_approve": {
                return PromoItem.PromoType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST;
            }

            default: {
                return null;
            }
        }
    }

    private int expiryDays() {
        // The best-week and login types expire after 7 days; every other type expires after 30.
        switch (type) {
            case SO_BEST_WEEK:
            case SO_LOGIN_FB: {
                return 7;
            }

            default: {
                return 30;
            }
        }
    }

    public static long getExpiryWindow() {
        // Seven days in milliseconds (604,800,000), shared by the manager's login and
        // local-notification checks.
        return TimeUnit.DAYS.toMillis(7);
    }

    private String prefixOf(String id) {
        // Returns the text before the first underscore. For example, "123_x" gives "123", and an
        // id with no underscore comes back whole.
        return id.split("_")[0];
    }

    public PromoItem build() {
        if(!isTypeSet()) {
            return null;
        }
        final PromoItem item = NotificationFactory.createNotification(type);
        item.setId(notificationId);
        item.setText(group);

        final Date now = new Date();
        // Creation time is in whole seconds as a string. For a 30-day type, endDate is the same
        // instant 30 days later, also in seconds.
        String createdAt = now.getTime() / 1000 + "";
        String endDate = addDays(now, expiryDays()).getTime() / 1000 + "";

        final Gson gson = new GsonBuilder().create();
        String extra = null;

        // A puzzle list wins over an event when both are set. With neither, extra stays null.
        if (soPuzzles != null && !soPuzzles.isEmpty()) {
            extra = gson.toJson(soPuzzles);
        } else if (soEvent != null) {
            final List<SoPayload> payload = new ArrayList<>();
            final SoPayload p = soEvent.msg.args;
            // The msgId is copied onto the payload before it is serialized, so it travels inside
            // extra.
            p.setMsgId(soEvent.msgId);
            payload.add(p);
            extra = gson.toJson(payload);
            // For events, createdAt becomes the msgId prefix, which compareByTime later parses
            // with Long.valueOf.
            createdAt = prefixOf(soEvent.msgId);
        }
        item.setExtra(extra);
        item.setCreatedAt(createdAt);
        item.setEndDate(endDate);

        return item;
    }

    public String getNotificationId(){
        return notificationId;
    }

    public boolean isTypeSet() {
        return type != null;
    }

    public NotificationBuilder withSoPuzzles(final List<SoPuzzle> soPuzzles) {
        this.soPuzzles = soPuzzles;
        this.type = PromoItem.PromoType.SO_BEST_WEEK;
        return this;
    }

    public NotificationBuilder withNotificationId(final String notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public NotificationBuilder withType(final PromoItem.PromoType type) {
        this.type = type;
        return this;
    }

    public NotificationBuilder withSoEvent(SoResponse soEvent) {
        this.soEvent = soEvent;
        this.type = typeFromKey(soEvent.msg.command);
        return this;
    }
}
