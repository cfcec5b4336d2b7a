/*
 * Binds a PromoItem to the row holder for its notification type. A shared base sets the title, the
 * text, and the tap and close handlers. Subclasses call super.bind first and then add a picture.
 * The social rows parse the item's extra string with Gson into SoPayload or SoPuzzle lists. Empty
 * or malformed JSON becomes an empty list, so such rows fall back to the item's own image or show
 * only the base content. Pictures load through Picasso with a placeholder, and an empty address
 * cancels any pending load and clears the view.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsAdapter.NotificationActionListener;
import com.rentania.mpuzzle.android.social.objects.SoComment;
import com.rentania.mpuzzle.android.social.objects.SoPayload;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;
import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the notifications list, one holder per notification type. Every row shows the
 * notification's title and text, opens it on a tap and removes it with its close button; the
 * social rows also show the puzzle and the user their JSON extra names. A view a layout does not
 * have is left out.
 */
public final class NotificationHolders {

    /**
     * Private constructor, so the class is only a holder for the nested classes and the static
     * readers.
     */
    private NotificationHolders() {
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Holders are reused for other items, so each bind has to set every view it touches.
         */
        abstract void bind(PromoItem promoItem);
    }

    /**
     * Title, text, tap and close handling shared by all notification rows.
     */
    abstract static class ItemHolder extends BaseHolder {
        /**
         * Receives the row's tap and close presses, together with the bound item.
         */
        protected final NotificationActionListener listener;
        /**
         * Each of these views is null when the row's layout lacks that id, and every use checks
         * for null.
         */
        @Nullable
        protected final TextView title;
        @Nullable
        protected final TextView description;
        @Nullable
        protected final ImageView image;
        /**
         * Null in layouts that have no close button; the row is then only tappable.
         */
        @Nullable
        private final View close;

        ItemHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView);
            this.listener = listener;
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.image);
            close = itemView.findViewById(R.id.close);
        }

        @Override
        void bind(PromoItem promoItem) {
            // setText hides an empty title or text, so a row with no text leaves no gap.
            setText(title, promoItem.getTitle());
            setText(description, promoItem.getText());
            // Listeners are set on every bind, so a reused row reports the item it now shows.
            itemView.setOnClickListener(v -> listener.onViewPressed(promoItem));
            if (close != null) {
                close.setOnClickListener(v -> listener.onClosePressed(promoItem));
            }
        }

        /**
         * The text is set even when it is empty, so a reused row never keeps the previous item's
         * text; null text shows nothing and hides the view.
         */
        static void setText(@Nullable TextView view, @Nullable String text) {
            if (view != null) {
                view.setText(text);
                view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * An empty address cancels any pending Picasso load and clears the picture, so a reused
         * row does not get the previous item's image when that load finishes.
         */
        static void loadImage(@Nullable ImageView view, @Nullable String url) {
            if (view != null && !TextUtils.isEmpty(url)) {
                Picasso.get().load(url).placeholder(R.drawable.puzzle_selector_empty_preview).into(view);
            } else if (view != null) {
                Picasso.get().cancelRequest(view);
                view.setImageDrawable(null);
            }
        }
    }

    /**
     * The social payloads kept as JSON in the notification's extra; an empty list when it holds
     * none.
     */
    static List<SoPayload> readPayloads(PromoItem promoItem) {
        // A null or empty extra means the item carries no social data.
        if (TextUtils.isEmpty(promoItem.getExtra())) {
            return Collections.emptyList();
        }
        try {
            // The TypeToken keeps the List's element type, which List.class would lose, so Gson
            // builds SoPayload objects.
            Type type = new TypeToken<List<SoPayload>>() {
            }.getType();
            List<SoPayload> payloads = new Gson().fromJson(promoItem.getExtra(), type);
            // Gson can return null here, for example for the JSON literal null.
            return payloads != null ? payloads : Collections.<SoPayload>emptyList();
        } catch (JsonParseException e) {
            return Collections.emptyList();
        }
    }

    /**
     * The puzzles of a best-of-week notification, kept as a JSON list in its extra.
     */
    static List<SoPuzzle> readPuzzles(PromoItem promoItem) {
        // Works like readPayloads, but reads a list of SoPuzzle.
        if (TextUtils.isEmpty(promoItem.getExtra())) {
            return Collections.emptyList();
        }
        try {
            Type type = new TypeToken<List<SoPuzzle>>() {
            }.getType();
            List<SoPuzzle> puzzles = new Gson().fromJson(promoItem.getExtra(), type);
            return puzzles != null ? puzzles : Collections.<SoPuzzle>emptyList();
        } catch (JsonParseException e) {
            return Collections.emptyList();
        }
    }

    public static class TextHolder extends ItemHolder {
        public TextHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }
    }

    public static class AdTextHolder extends ItemHolder {
        public AdTextHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }
    }

    /**
     * An offered pack: its picture beside the text.
     */
    public static class AdPackHolder extends ItemHolder {
        public AdPackHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }

        @Override
        void bind(PromoItem promoItem) {
            super.bind(promoItem);
            // Uses the preview picture first and falls back to the full image address.
            loadImage(image, promoItem.getPreviewUrl() != null ? promoItem.getPreviewUrl() : promoItem.getImageUrl());
        }
    }

    /**
     * A sale: its banner picture beside the text.
     */
    public static class AdDiscountHolder extends ItemHolder {
        public AdDiscountHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }

        @Override
        void bind(PromoItem promoItem) {
            super.bind(promoItem);
            // The reverse of AdPackHolder: the full image comes first and the preview is the
            // fallback.
            loadImage(image, promoItem.getImageUrl() != null ? promoItem.getImageUrl() : promoItem.getPreviewUrl());
        }
    }

    public static class LoginFbHolder extends ItemHolder {
        public LoginFbHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }
    }

    /**
     * The player's puzzle that became one of the world's best: the puzzle's picture.
     */
    public static class BestPuzzleHolder extends ItemHolder {
        public BestPuzzleHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }

        @Override
        void bind(PromoItem promoItem) {
            super.bind(promoItem);
            List<SoPayload> payloads = readPayloads(promoItem);
            // Uses the first payload's puzzle picture. With no payload, or no puzzle in it, the
            // item's own image address is used.
            String url = !payloads.isEmpty() && payloads.get(0).puzzle != null
                    ? payloads.get(0).puzzle.getImageUrl() : promoItem.getImageUrl();
            loadImage(image, url);
        }
    }

    /**
     * A friend who started to play: the friend's picture.
     */
    public static class FriendJoinedHolder extends ItemHolder {
        public FriendJoinedHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }

        @Override
        void bind(PromoItem promoItem) {
            super.bind(promoItem);
            List<SoPayload> payloads = readPayloads(promoItem);
            if (!payloads.isEmpty() && payloads.get(0).friend != null) {
                String url = payloads.get(0).friend.getPhotoUrl();
                // An empty photo address falls back to a picture address built from the friend's
                // id.
                loadImage(image, !TextUtils.isEmpty(url) ? url
                        : "https://graph.facebook.com/" + payloads.get(0).friend.getId() + "/picture");
            } else {
                // Without a friend in the payload, the item's own image is used.
                loadImage(image, promoItem.getImageUrl());
            }
        }
    }

    /**
     * The best puzzles of the week: up to three of them in the row's puzzle views.
     */
    public static class BestWeekHolder extends ItemHolder {
        /**
         * Holds only the puzzle slots present in the layout, in the order puzzle1, puzzle2,
         * puzzle3.
         */
        private final List<NotificationPuzzleView> puzzleViews = new ArrayList<>();

        public BestWeekHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
            int[] ids = {R.id.puzzle1, R.id.puzzle2, R.id.puzzle3};
            for (int id : ids) {
                NotificationPuzzleView view = itemView.findViewById(id);
                if (view != null) {
                    puzzleViews.add(view);
                }
            }
        }

        @Override
        void bind(PromoItem promoItem) {
            super.bind(promoItem);
            List<SoPuzzle> puzzles = readPuzzles(promoItem);
            // Slots beyond the list are hidden and puzzles beyond the slots are ignored. For
            // example, two puzzles fill slots 0 and 1 and hide slot 2.
            for (int i = 0; i < puzzleViews.size(); i++) {
                NotificationPuzzleView view = puzzleViews.get(i);
                if (i < puzzles.size()) {
                    view.setVisibility(View.VISIBLE);
                    view.loadPuzzleImage(puzzles.get(i).getImageUrl());
                    view.loadAvatar(puzzles.get(i).getAvatarUrl());
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A row about one of the player's puzzles: the puzzle with the avatar of the user who acted
     * on it, and that user's name in the title when the notification has none.
     */
    abstract static class SocialPuzzleHolder extends ItemHolder {
        @Nullable
        private final NotificationPuzzleView puzzleView;

        SocialPuzzleHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
            puzzleView = itemView.findViewById(R.id.puzzle);
        }

        @Override
        void bind(PromoItem promoItem) {
            super.bind(promoItem);
            List<SoPayload> payloads = readPayloads(promoItem);
            // Without a payload, the row shows only the base title and text.
            if (payloads.isEmpty()) {
                return;
            }
            SoPayload payload = payloads.get(0);
            if (puzzleView != null && payload.puzzle != null) {
                puzzleView.loadPuzzleImage(payload.puzzle.getImageUrl());
                puzzleView.loadAvatar(actorAvatarUrl(payload));
            }
            // The actor's name fills the title only when the item has none; setText also hides the
            // title if that name is null.
            if (title != null && TextUtils.isEmpty(promoItem.getTitle())) {
                setText(title, actorName(payload));
            }
        }

        /**
         * Each subclass picks the avatar and the name from the part of the payload its type fills.
         */
        @Nullable
        abstract String actorAvatarUrl(SoPayload payload);

        @Nullable
        abstract String actorName(SoPayload payload);
    }

    public static class PuzzleCommentHolder extends SocialPuzzleHolder {
        public PuzzleCommentHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }

        @Override
        String actorAvatarUrl(SoPayload payload) {
            SoComment comment = payload.comment;
            // The comment's picture serves as the avatar; the result is null when the payload has
            // no comment.
            return comment != null ? comment.getPictureUrl() : null;
        }

        @Override
        String actorName(SoPayload payload) {
            SoComment comment = payload.comment;
            SoUserInfo user = comment != null ? comment.getUserInfo() : null;
            return user != null ? user.getName() : null;
        }
    }

    public static class PuzzleLikeHolder extends SocialPuzzleHolder {
        public PuzzleLikeHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }

        @Override
        String actorAvatarUrl(SoPayload payload) {
            // The avatar address is built from the liker's user id; without a like or an id there
            // is no avatar.
            return payload.like != null && payload.like.ownerUserId != null
                    ? "https://graph.facebook.com/" + payload.like.ownerUserId + "/picture" : null;
        }

        @Override
        String actorName(SoPayload payload) {
            return payload.like != null && payload.like.userInfo != null ? payload.like.userInfo.getName() : null;
        }
    }

    /**
     * A friend shared a puzzle: the friend's own puzzle and avatar.
     */
    public static class PuzzleSharedHolder extends SocialPuzzleHolder {
        public PuzzleSharedHolder(@NonNull View itemView, NotificationActionListener listener) {
            super(itemView, listener);
        }

        @Override
        String actorAvatarUrl(SoPayload payload) {
            // The shared puzzle carries its owner's avatar and user.
            return payload.puzzle != null ? payload.puzzle.getAvatarUrl() : null;
        }

        @Override
        String actorName(SoPayload payload) {
            return payload.puzzle != null && payload.puzzle.getUser() != null ? payload.puzzle.getUser().getName() : null;
        }
    }
}
