/*
 * Lays out the user's own puzzles. An add button comes first and is followed by empty slots. A
 * publish-photos footer sits at the top in portrait and at the end otherwise. After puzzles are
 * inserted, the footer is removed once no empty slot is left. The loading placeholders also begin
 * with an add button.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderAddButton;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderEmptyButton;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderPublishPhotos;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public class AdapterPuzzlesMy extends AdapterPuzzles {
    private FeedItem2 mFooterPublish;
    private boolean mIsPortrait;

    public AdapterPuzzlesMy(Context context, boolean isPortrait) {
        super(context);
        mFooterPublish = new FeedItem2(FeedItem2.ItemType.FOOTER_PUBLISH_PHOTOS);
        mIsPortrait = isPortrait;
    }

    private void insertButtonAdd(List<FeedItem2> data) {
        data.add(0, new FeedItem2(FeedItem2.ItemType.BUTTON_ADD));
    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        // The add button takes one of the configured slots, which is why one empty slot fewer is
        // added below.
        insertButtonAdd(mData);

        for (int i = 0; i < mEmptyButtonsCount-1; i++) {
            mData.add(new FeedItem2(FeedItem2.ItemType.BUTTON_EMPTY));
        }

        // Example: with a count of 4 in portrait, this gives [FOOTER, ADD, EMPTY, EMPTY, EMPTY].
        // In landscape the footer comes last instead. No notify is sent here.
        if (mIsPortrait)
            mData.add(0, mFooterPublish);
        else
            mData.add(mFooterPublish);
    }

    @Override
    public void initLoadPlaceholders() {
        super.initLoadPlaceholders();

        // Puts the add button in front of the 20 placeholders.
        insertButtonAdd(mLoadPlaceholders);
    }

    @Override
    public void insertData(List<SoPuzzle> puzzles) {
        super.insertData(puzzles);

        boolean hasForEmptyButtons = false;
        // Example: in portrait with a count of 3, [FOOTER, ADD, EMPTY, EMPTY] and two puzzles
        // leave no empty slot. The footer is then removed, which leaves [ADD, p0, p1].
        for (FeedItem2 item : mData) {
            if (item.getType() == FeedItem2.ItemType.BUTTON_EMPTY) {
                hasForEmptyButtons = true;
                break;
            }
        }
        if (!hasForEmptyButtons) {
            removePuzzleItem(mFooterPublish);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem2 item = getItem(position);
        switch (item.getType()) {
            case BUTTON_EMPTY:
                // Empty slots and the footer need no data bound.
                HolderEmptyButton puzzleEmptyHolder = (HolderEmptyButton) holder;
                break;
            case BUTTON_ADD:
                HolderAddButton puzzleAddButton = (HolderAddButton) holder;
                puzzleAddButton.bind(mOnFeedClickListener);
                break;
            case FOOTER_PUBLISH_PHOTOS:
                HolderPublishPhotos footer = (HolderPublishPhotos) holder;
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FeedItem2.ItemType type = FeedItem2.ItemType.values()[viewType];
        switch (type) {
            case FOOTER_PUBLISH_PHOTOS:
                return HolderPublishPhotos.create(context, parent);
            case BUTTON_ADD:
                return HolderAddButton.create(context, parent);
            case BUTTON_EMPTY:
                return HolderEmptyButton.create(context, parent);
        }

        // Types not handled here, such as puzzles and placeholders, are created by the base class.
        return super.onCreateViewHolder(parent, viewType);
    }
}
