/*
 * Builds the notification filters the app queries with, from specs made by NotificationFilters. A
 * list of specs becomes one AND condition, and several of those are joined with anyOf to cover
 * several types. The methods that return a list give one filter per entry.
 */
package queries;

import com.rentania.mpuzzle.android.entities.PromoItem.PromoType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.query.NotificationCondition;
import app.query.NotificationFilter;
import notification.filter.FilterSpec;
import notification.filter.NotificationField;
import notification.filter.NotificationFilters;

/**
 * The questions asked of the stored notifications. "Shown" notifications are those still active
 * (not past their end time) and not hidden.
 */
public final class NotificationQueries {

    /**
     * The order here is the order of recentSo's result.
     */
    private static final PromoType[] SOCIAL_TYPES = {
            PromoType.SO_BEST_WEEK,
            PromoType.SO_COMMENT_WAS_ADDED,
            PromoType.SO_FRIEND_ASK_OR_SEND,
            PromoType.SO_FRIEND_SHARE_PUZZLE,
            PromoType.SO_LIKE_WAS_ADDED,
            PromoType.SO_LOGIN_FB,
            PromoType.SO_YOUR_FRIEND_JOINED_APP,
            PromoType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST
    };

    private NotificationQueries() {
    }

    /**
     * All of the specs must hold.
     */
    private static NotificationFilter<NotificationCondition> allOf(List<FilterSpec<NotificationField>> specs) {
        // The specs are merged into one AND spec, which is turned into a condition and wrapped as
        // a filter.
        NotificationCondition condition = NotificationFilters.createFromSpec(FilterSpec.SpecFactory.createAnd(specs));
        return NotificationFilter.of(condition);
    }

    private static NotificationFilter<NotificationCondition> shownOfTypes(boolean unviewedOnly, PromoType... types) {
        List<NotificationFilter<NotificationCondition>> byType = new ArrayList<>();
        for (PromoType type : types) {
            // A fresh copy for each type, so the unviewed and type specs added below never reach
            // the list defaultFilters returned or the next type's filter.
            List<FilterSpec<NotificationField>> specs = new ArrayList<>(NotificationFilters.defaultFilters());
            if (unviewedOnly) {
                specs.add(NotificationFilters.unviewedFilter());
            }
            specs.add(NotificationFilters.serverTypeFilter(type));
            byType.add(allOf(specs));
        }
        // Example: unviewedFriends gives (defaults AND unviewed AND joined-app type) OR (defaults
        // AND unviewed AND ask-or-send type).
        return NotificationFilter.BUILDER.anyOf(byType);
    }

    /**
     * Shown notifications of the type.
     */
    public static NotificationFilter<NotificationCondition> byType(PromoType type) {
        return shownOfTypes(false, type);
    }

    /**
     * Notifications of the type whether shown or not, so also those that ended or were hidden.
     */
    public static NotificationFilter<NotificationCondition> byTypeOrUnknown(PromoType type) {
        // Only the type spec, without the default specs.
        return allOf(Arrays.asList(NotificationFilters.serverTypeFilter(type)));
    }

    public static NotificationFilter<NotificationCondition> byId(String id) {
        // Matches by id alone, so ended or hidden notifications are found too.
        return allOf(Arrays.asList(NotificationFilters.idFilter(id)));
    }

    public static NotificationFilter<NotificationCondition> unviewedFriends() {
        return shownOfTypes(true, PromoType.SO_YOUR_FRIEND_JOINED_APP, PromoType.SO_FRIEND_ASK_OR_SEND);
    }

    public static NotificationFilter<NotificationCondition> unviewedPuzzles() {
        return shownOfTypes(true, PromoType.SO_FRIEND_SHARE_PUZZLE, PromoType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST,
                PromoType.SO_BEST_WEEK);
    }

    public static NotificationFilter<NotificationCondition> unviewedComments() {
        return shownOfTypes(true, PromoType.SO_COMMENT_WAS_ADDED, PromoType.SO_LIKE_WAS_ADDED);
    }

    /**
     * Shown notifications from the game server (all but the social ones).
     */
    public static List<NotificationFilter<NotificationCondition>> recent() {
        List<FilterSpec<NotificationField>> specs = new ArrayList<>(NotificationFilters.defaultFilters());
        // The excluded server type specs are added to the default specs, all held by one AND
        // filter.
        specs.addAll(NotificationFilters.excludedServerTypes());
        List<NotificationFilter<NotificationCondition>> result = new ArrayList<>();
        result.add(allOf(specs));
        return result;
    }

    /**
     * Shown social notifications, one filter per social type.
     */
    public static List<NotificationFilter<NotificationCondition>> recentSo() {
        List<NotificationFilter<NotificationCondition>> result = new ArrayList<>();
        for (PromoType type : SOCIAL_TYPES) {
            result.add(byType(type));
        }
        return result;
    }

    /**
     * Notifications not hidden and not yet viewed, even if they already ended.
     */
    public static List<NotificationFilter<NotificationCondition>> pending() {
        List<NotificationFilter<NotificationCondition>> result = new ArrayList<>();
        // No default specs here, only visible and unviewed.
        result.add(allOf(Arrays.asList(NotificationFilters.visibleFilter(), NotificationFilters.unviewedFilter())));
        return result;
    }
}
