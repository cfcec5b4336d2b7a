/*
 * Recursively converts a NotificationFilter tree into a NotificationCondition. A leaf returns its
 * own condition. A group returns a lambda that, once handed a query builder, converts each child
 * in list order and joins them with the builder's and or or.
 */
package app.query;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Turns a notification filter into one condition for a greenDAO query: groups become AND or OR
 * of their parts.
 */
public final class NotificationConditions {

    /**
     * This is the identity for AND, so an empty ALL_OF group matches every row.
     */
    private static final WhereCondition ALWAYS = new WhereCondition.StringCondition("1=1");
    /**
     * This is the identity for OR, so an empty ANY_OF group matches no row.
     */
    private static final WhereCondition NEVER = new WhereCondition.StringCondition("1=0");

    private NotificationConditions() {
    }

    public static NotificationCondition of(NotificationFilter<NotificationCondition> filter) {
        switch (filter.getKind()) {
            case CONDITION:
                return filter.getCondition();
            case ALL_OF:
                return queryBuilder -> combine(queryBuilder, filter.getChildren(), true);
            case ANY_OF:
            // Any kind other than CONDITION and ALL_OF is treated as ANY_OF.
            default:
                return queryBuilder -> combine(queryBuilder, filter.getChildren(), false);
        }
    }

    private static WhereCondition combine(QueryBuilder<?> queryBuilder,
                                          List<NotificationFilter<NotificationCondition>> children,
                                          boolean all) {
        if (children.isEmpty()) {
            return all ? ALWAYS : NEVER;
        }
        WhereCondition first = of(children.get(0)).toWhere(queryBuilder);
        if (children.size() == 1) {
            // A single child is returned as it is, since the builder's and or need at least two
            // conditions.
            return first;
        }
        WhereCondition second = of(children.get(1)).toWhere(queryBuilder);
        // The builder takes two conditions plus varargs; with 4 children, more holds children 2
        // and 3.
        WhereCondition[] more = new WhereCondition[children.size() - 2];
        for (int i = 2; i < children.size(); i++) {
            more[i - 2] = of(children.get(i)).toWhere(queryBuilder);
        }
        return all ? queryBuilder.and(first, second, more) : queryBuilder.or(first, second, more);
    }
}
