/*
 * Feeds the notifications RecyclerView from a list of PromoItem, framing it with decorator rows.
 * Adapter position 0 is always a header; notifications fill positions 1 to n, and a trailing
 * decorator at n + 1 exists only while the list is non-empty. Every mapping between list index and
 * adapter position goes through the plus/minus-one helpers, and every mutator picks either a
 * narrow notify call or a full refresh depending on whether the trailing decorator appears or
 * disappears. Each non-decorator holder receives the shared NotificationActionListener.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.AdDiscountHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.AdPackHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.AdTextHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.BaseHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.BestPuzzleHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.BestWeekHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.FriendJoinedHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.LoginFbHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.PuzzleCommentHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.PuzzleLikeHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.PuzzleSharedHolder;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.TextHolder;
import com.rentania.mpuzzle.cn.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Negative so it cannot clash with a PromoType id used as a view type, assuming those ids are
     * not -2.
     */
    private static final int DECORATOR_VIEW_TYPE = -2;

    private LayoutInflater mInflater;
    private NotificationActionListener mListener;
    private List<PromoItem> mNotificationsList = new ArrayList<>();

    public NotificationsAdapter(Context context, NotificationActionListener listener) {
        mInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    /**
     * One row for the header alone, or two when the footer is also shown; e.g. 3 notifications
     * give 3 + 2 = 5 rows.
     */
    private int getDecoratorsItemCount() {
        return mNotificationsList.isEmpty() ? 1 : 2;
    }

    /**
     *
     * @param position adapterPosition
     * @return PromoItem, or null if the position is a decorator or out of range
     */
    @Nullable
    private PromoItem getNotificationForAdapterPosition(int position) {
        PromoItem promoItem = null;

        if(position > 0) { //skip header
            int notificationPosition = getNotificationPosition(position);
            // Also rejects the footer: with 3 notifications, position 4 maps to index 3, which
            // fails the size check and yields null.
            if(notificationPosition >= 0 && notificationPosition < mNotificationsList.size()){
                promoItem = mNotificationsList.get(notificationPosition);
            }
        }
        return promoItem;
    }

    private int getNotificationPosition(int adapterPosition) {
        return adapterPosition - 1;
    }

    private int getNotificationAdapterPosition(int notificationPosition){
        return notificationPosition + 1;
    }

    /**
     * Linear search by id equality, returning a list index (not an adapter position) or -1; the
     * counter always equals i.
     */
    private int getNotificationPosition(PromoItem notification) {
        int notificationPosition = 0;
        for (int i = 0; i < mNotificationsList.size(); i++) {
            if (mNotificationsList.get(i).getId().equals(notification.getId())) {
                return notificationPosition;
            }
            notificationPosition++;
        }
        return -1;
    }

    /**
     * Prepends the batch, so new notifications appear directly under the header.
     */
    public void addNewNotifications(@NonNull List<PromoItem> promoItems) {
        mNotificationsList.addAll(0, promoItems);
        // True only if the list already held items: then the footer already exists and a range
        // insert at adapter position 1 is exact. From an empty list, the row count jumps from 1 to
        // n + 2 including a new footer, so a full refresh is used instead.
        if(mNotificationsList.size() > promoItems.size()){
            notifyItemRangeInserted(getNotificationAdapterPosition(0), promoItems.size());
        } else {
            //(list was empty) from empty view to filled view - single notifyDataSetChanged
            notifyDataSetChanged();
        }
    }

    public void deleteNotification(PromoItem notification) {
        // Despite its name this is a list index; it is shifted by one before notifying.
        int adapterPosition = getNotificationPosition(notification);
        if (adapterPosition < 0) {
            return;
        }
        mNotificationsList.remove(adapterPosition);
        // Removing the last notification also removes the footer (count drops from 3 to 1), so one
        // removal event would not match.
        if(mNotificationsList.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getNotificationAdapterPosition(adapterPosition));
        }
    }

    @Override
    public int getItemCount() {
        return mNotificationsList.size() + getDecoratorsItemCount();
    }

    @Override
    public long getItemId(int adapterPosition) {
        // The id is the position itself, so it does not follow a notification when items shift.
        return adapterPosition;
    }

    @Override
    public int getItemViewType(int position) {
        PromoItem item = getNotificationForAdapterPosition(position);
        // Both decorator rows get the same view type and therefore the same header layout.
        return item != null ? item.getPromoType().getId() : DECORATOR_VIEW_TYPE;
    }

    public int getNotificationsItemCount() {
        return mNotificationsList.size();
    }

    public void setNotificationsList(List<PromoItem> notifications) {
        // Stores the caller's list itself, so later addNewNotifications and deleteNotification
        // calls modify that same list.
        mNotificationsList = notifications;
        notifyDataSetChanged();
    }

    public void updateNotification(PromoItem promoItem) {
        // Only the row is refreshed; the passed object is not stored, so the redraw uses the entry
        // already in the list with the same id.
        int notificationPosition = getNotificationPosition(promoItem);
        if(notificationPosition >= 0){
            notifyItemChanged(getNotificationAdapterPosition(notificationPosition));
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Decorator rows receive null here.
        holder.bind(getNotificationForAdapterPosition(position));
    }

    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == DECORATOR_VIEW_TYPE) {
            return new DecoratorHolder(mInflater.inflate(R.layout.notification_item_header, viewGroup, false));
        }
        // TEXT and URL share a holder, and three social types share the
        // notification_item_puzzle_so layout with different holders.
        switch(PromoItem.PromoType.fromId(viewType)){
            case TEXT:
            case URL: {
                return new AdTextHolder(mInflater.inflate(R.layout.notification_item_text, viewGroup, false), mListener);
            }
            case PACK: {
                return new AdPackHolder(mInflater.inflate(R.layout.notification_item_pack, viewGroup, false), mListener);
            }
            case DISCOUNT: {
                return new AdDiscountHolder(mInflater.inflate(R.layout.notification_item_sale, viewGroup, false), mListener);
            }
            case SO_YOUR_PUZZLE_BECAME_WORLD_BEST: {
                return new BestPuzzleHolder(mInflater.inflate(R.layout.notification_item_best_puzzle, viewGroup, false), mListener);
            }
            case SO_YOUR_FRIEND_JOINED_APP: {
                return new FriendJoinedHolder(mInflater.inflate(R.layout.notification_item_friend_joined, viewGroup, false), mListener);
            }
            case SO_FRIEND_SHARE_PUZZLE: {
                return new PuzzleSharedHolder(mInflater.inflate(R.layout.notification_item_puzzle_so, viewGroup, false), mListener);
            }
            case SO_LOGIN_FB: {
                return new LoginFbHolder(mInflater.inflate(R.layout.notification_item_login_fb, viewGroup, false), mListener);
            }
            case SO_COMMENT_WAS_ADDED: {
                return new PuzzleCommentHolder(mInflater.inflate(R.layout.notification_item_puzzle_so, viewGroup, false), mListener);
            }
            case SO_LIKE_WAS_ADDED: {
                return new PuzzleLikeHolder(mInflater.inflate(R.layout.notification_item_puzzle_so, viewGroup, false), mListener);
            }
            case SO_BEST_WEEK: {
                return new BestWeekHolder(mInflater.inflate(R.layout.notification_item_best_week, viewGroup, false), mListener);
            }
            // Any type without its own case falls back to a plain text row.
            default: {
                return new TextHolder(mInflater.inflate(R.layout.notification_item_text, viewGroup, false), mListener);
            }
        }
    }

    /**
     * Implemented by the screen owning the list; each item holder gets it to report the view and
     * close actions for its PromoItem.
     */
    public interface NotificationActionListener {
        void onViewPressed(PromoItem item);
        void onClosePressed(PromoItem item);
    }
}
