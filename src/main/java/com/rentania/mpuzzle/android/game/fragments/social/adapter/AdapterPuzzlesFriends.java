/*
 * Lays out a friends feed. initAdapter fills the data with a set number of empty slots, followed
 * by a Facebook footer and an invite footer when each is enabled. The footer items are created
 * once and kept. Their setters can therefore remove the same instances from the list later.
 * Puzzles are put into the empty slots by the base insertData.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderEmptyButton;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderFacebook;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderInviteFbFriends;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public class AdapterPuzzlesFriends extends AdapterPuzzles {
    private FeedItem2 mFooterFacebook;
    private FeedItem2 mFooterInviteFbFriends;

    private boolean mNeedShowFooterInviteFbFriend;
    private boolean mShowFooterFacebook;

    public AdapterPuzzlesFriends(Context context) {
        super(context);

        // These instances live as long as the adapter, so removePuzzleItem can find them in the
        // data.
        mFooterFacebook = new FeedItem2(FeedItem2.ItemType.FOOTER_FACEBOOK);
        mFooterInviteFbFriends = new FeedItem2(FeedItem2.ItemType.FOOTER_INVITE_FRIENDS_FACEBOOK);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        for (int i = 0; i < mEmptyButtonsCount; i++) {
            // The empty slots come before the footers. The base insertData then fills them, and
            // its leftover puzzles are inserted before the footers.
            mData.add(new FeedItem2(FeedItem2.ItemType.BUTTON_EMPTY));
        }

        if (mShowFooterFacebook) {
            mData.add(mFooterFacebook);
        }

        if (mNeedShowFooterInviteFbFriend) {
            mData.add(mFooterInviteFbFriends);
        }

        // Unlike the base method, this one refreshes the whole list after rebuilding it.
        notifyDataSetChanged();
    }

    @Override
    public void insertData(List<SoPuzzle> puzzles) {
        super.insertData(puzzles);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem2 item = getItem(position);
        switch (item.getType()) {
            case BUTTON_EMPTY:
                // Empty slots need no data bound.
                HolderEmptyButton puzzleEmptyHolder = (HolderEmptyButton) holder;
                break;
            case FOOTER_INVITE_FRIENDS_FACEBOOK:
                HolderInviteFbFriends inviteFbFriendsHolder = (HolderInviteFbFriends) holder;
                inviteFbFriendsHolder.bind(mOnFeedClickListener);
                break;
            case FOOTER_FACEBOOK:
                HolderFacebook holderFacebook = (HolderFacebook) holder;
                holderFacebook.bind(mOnFeedClickListener);
                break;
            default:
                // Puzzle cells are bound by the base class.
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FeedItem2.ItemType type = FeedItem2.ItemType.values()[viewType];
        switch (type) {
            case FOOTER_FACEBOOK:
                return HolderFacebook.create(context, parent);
            case FOOTER_INVITE_FRIENDS_FACEBOOK:
                return HolderInviteFbFriends.create(context, parent);
            case BUTTON_EMPTY:
                return HolderEmptyButton.create(context, parent);
        }

        // Types not handled here, such as puzzles and placeholders, are created by the base class.
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setShowFooterFacebook(boolean showFooterFacebook) {
        mShowFooterFacebook = showFooterFacebook;
        // Turning a footer off removes it at once. Turning it on only adds it on the next
        // initAdapter.
        if (!mShowFooterFacebook)
            removePuzzleItem(mFooterFacebook);
    }

    public void setShowFooterInviteFbFriend(boolean showFooterInviteFbFriend) {
        mNeedShowFooterInviteFbFriend = showFooterInviteFbFriend;
        if (!mNeedShowFooterInviteFbFriend)
            removePuzzleItem(mFooterInviteFbFriends);
    }
}
