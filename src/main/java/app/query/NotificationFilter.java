/*
 * A tree of notification filters, generic over the condition type so it can be built without a
 * query builder. Leaves are made with of, and groups with BUILDER.anyOf and allOf. Those copy the
 * given list, so later changes to the caller's list do not reach the filter.
 * NotificationConditions walks the tree through getKind, getCondition and getChildren.
 */
package app.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A filter over stored notifications: a single condition, or a group of filters of which all or
 * any must match. Filters are built with {@link #of} and {@link #BUILDER}.
 */
public final class NotificationFilter<C> {

    /**
     * Shared, stateless instance; Builder's constructor is private, so this is the only one.
     */
    public static final Builder BUILDER = new Builder();

    public enum Kind {
        CONDITION,
        ALL_OF,
        ANY_OF
    }

    private final Kind kind;
    private final C condition;
    private final List<NotificationFilter<C>> children;

    private NotificationFilter(Kind kind, C condition, List<NotificationFilter<C>> children) {
        this.kind = kind;
        this.condition = condition;
        this.children = children;
    }

    public static <C> NotificationFilter<C> of(C condition) {
        // Leaves get an empty child list, never null, so code walking the tree can loop over
        // children without a check.
        return new NotificationFilter<>(Kind.CONDITION, condition, Collections.<NotificationFilter<C>>emptyList());
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The condition of a single-condition filter; null for a group.
     */
    public C getCondition() {
        return condition;
    }

    public List<NotificationFilter<C>> getChildren() {
        // Returns the stored list itself; for groups that is the copy made by the builder.
        return children;
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * Matches what any of the filters matches; an empty list matches nothing.
         */
        public <C> NotificationFilter<C> anyOf(List<NotificationFilter<C>> filters) {
            return new NotificationFilter<>(Kind.ANY_OF, null, new ArrayList<>(filters));
        }

        /**
         * Matches what all of the filters match; an empty list matches everything.
         */
        public <C> NotificationFilter<C> allOf(List<NotificationFilter<C>> filters) {
            return new NotificationFilter<>(Kind.ALL_OF, null, new ArrayList<>(filters));
        }
    }
}
