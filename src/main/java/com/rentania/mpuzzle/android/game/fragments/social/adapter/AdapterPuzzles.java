/*
 * Backs a grid of puzzle feed cells kept in a list of typed items. Each item type maps to its own
 * view type and holder. A second list of loading placeholders can replace the real data on screen
 * through a single flag. Subclasses fill the data with empty slots, buttons and footers in
 * initAdapter. insertData then puts puzzles into the empty slots first and inserts any puzzles
 * left over. In delete mode, each item's loading flag serves as its selection mark.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderLoad;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderPuzzle;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.cn.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterPuzzles extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Number of loading cells shown before real data arrives.
     */
    private static final int LOAD_PLACEHOLDERS_COUNT = 20;

    protected Context mContext;
    protected List<FeedItem2> mData;
    protected List<FeedItem2> mLoadPlaceholders;
    protected boolean mShowAvatar = true;
    protected int mEmptyButtonsCount;
    /**
     * Passed to each puzzle holder on bind. The holder decides what it does with it.
     */
    protected MaskMode mMaskMode = MaskMode.OPENED;
    protected FeedClickListener mOnFeedClickListener;
    protected int mItemWidth;

    private boolean deleteMode;
    private boolean isLoadPlaceholdersVisible;

    public enum MaskMode {
        HIDDEN, OPENED, OPENED_CONSIDER_DOWNLOADS
    }

    public AdapterPuzzles(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mLoadPlaceholders = new ArrayList<>();
    }

    public void deleteSelectedPuzzles() {
        List<SoPuzzle> toRemove = new ArrayList<SoPuzzle>();
        // Walks backwards so that removing an index does not shift the items still to be visited.
        // Each removal is reported to the adapter on its own.
        for (int i = mData.size() - 1; i >= 0; i--) {
            FeedItem2 feedItem = mData.get(i);
            if (feedItem.isLoading()) {
                toRemove.add(feedItem.getPuzzle());
                mData.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public List<FeedItem2> getData() {
        return mData;
    }

    public FeedItem2 getItem(int position) {
        // Every position lookup goes through this flag. Counts and items therefore always come
        // from the same list.
        if (isLoadPlaceholdersVisible) {
            return mLoadPlaceholders.get(position);
        } else {
            return mData.get(position);
        }
    }

    @Override
    public int getItemCount() {
        if (isLoadPlaceholdersVisible) {
            return mLoadPlaceholders.size();
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type. onCreateViewHolder turns it back into the type with
        // values()[viewType].
        return getItem(position).getType().ordinal();
    }

    public List<SoPuzzle> getSelectedPuzzles() {
        List<SoPuzzle> toRemove = new ArrayList<SoPuzzle>();
        // Collects items whose loading flag is set, which is how delete mode marks a selection.
        // They come out in reverse of their order on screen.
        for (int i = mData.size() - 1; i >= 0; i--) {
            FeedItem2 feedItem = mData.get(i);
            if (feedItem.isLoading()) {
                toRemove.add(feedItem.getPuzzle());
            }
        }
        return toRemove;
    }

    /**
     * Filters, dates and footers take a whole grid row. Every other cell takes one column.
     */
    public int getSpanSize(int position, int maxSpanSize) {
        FeedItem2 item = getItem(position);
        switch (item.getType()) {
            case BEST_FILTER:
            case DATE:
            case FOOTER_PUBLISH_PHOTOS:
            case FOOTER_FACEBOOK:
            case FOOTER_INVITE_FRIENDS_FACEBOOK:
                return maxSpanSize;
            default:
                return 1;
        }
    }

    public void initAdapter() {
        // Clears the data without notifying the adapter. Subclasses rebuild the list and decide
        // whether to notify.
        mItemWidth = 0;
        mData.clear();
    }

    public void initLoadPlaceholders() {
        // The placeholder list is not cleared, so each call appends another 20 items.
        for (int i = 0; i < LOAD_PLACEHOLDERS_COUNT; i++) {
            mLoadPlaceholders.add(new FeedItem2(FeedItem2.ItemType.LOAD_PLACEHOLDER));
        }
    }

    public void insertData(List<SoPuzzle> puzzles) {
        int puzzleFinishedPosition = 0;
        // Finds the slot just after the last puzzle or add button. If there is none, the position
        // stays 0.
        for (int i = mData.size() - 1; i >= 0; i--) {
            FeedItem2.ItemType type = mData.get(i).getType();
            if (type == FeedItem2.ItemType.PUZZLE || type == FeedItem2.ItemType.BUTTON_ADD) {
                puzzleFinishedPosition = i + 1;
                break;
            }
        }

        int notifyChangeCounter = 0;
        // Only the empty slots from that point on are filled, in order, with the first puzzles.
        // Example: with [ADD, EMPTY, EMPTY, FOOTER] and four puzzles, the start is 1. Slots 1 and
        // 2 receive p0 and p1, so the counter is 2.
        for (int i = puzzleFinishedPosition; i < mData.size(); i++) {
            FeedItem2.ItemType type = mData.get(i).getType();
            switch (type) {
                case BUTTON_EMPTY:
                    if (notifyChangeCounter < puzzles.size()) {
                        FeedItem2 feedItem = mData.get(i);
                        mData.set(i, new FeedItem2(FeedItem2.ItemType.PUZZLE, puzzles.get(notifyChangeCounter)));
                        notifyChangeCounter++;
                    }
                    break;
            }
        }
        notifyItemRangeChanged(puzzleFinishedPosition, notifyChangeCounter);

        int insertPartStart = puzzleFinishedPosition + notifyChangeCounter;
        int puzzlesNotBoundedCount = 0;
        int notBoundedPuzzleStartsFrom = puzzleFinishedPosition;
        // Puzzles left over are inserted at the start plus their own index. In the example, p2
        // goes to index 3 and p3 to index 4, which gives [ADD, p0, p1, p2, p3, FOOTER].
        for (int i = notifyChangeCounter; i < puzzles.size(); i++) {
            SoPuzzle puzzle = puzzles.get(i);
            mData.add(notBoundedPuzzleStartsFrom + i, new FeedItem2(FeedItem2.ItemType.PUZZLE, puzzle));
            puzzlesNotBoundedCount++;
        }
        if (puzzlesNotBoundedCount > 0) {
            notifyItemRangeInserted(insertPartStart, puzzlesNotBoundedCount);
        }
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public boolean isLoadPlaceholdersVisible() {
        return isLoadPlaceholdersVisible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem2 item = getItem(position);
        // Only puzzle cells are bound here. Subclasses bind the other types and pass the rest to
        // this method.
        switch (item.getType()) {
            case PUZZLE:
                final HolderPuzzle puzzleHolder = (HolderPuzzle) holder;
                puzzleHolder.bind(
                        item,
                        mShowAvatar,
                        deleteMode,
                        mMaskMode,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The position is read when the click happens, so the click acts
                                // on the item that is there now even after inserts or removals.
                                int position = puzzleHolder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION)
                                    return;

                                FeedItem2 feedItem = getItem(position);
                                SoPuzzle puzzle = feedItem.getPuzzle();

                                // In delete mode a tap toggles the selection mark and rebinds the
                                // cell. Otherwise a tap on the view with the user id opens the
                                // author, and any other tap opens the puzzle with its shared
                                // views.
                                if (deleteMode) {
                                    feedItem.setLoading(!feedItem.isLoading());
                                    notifyItemChanged(position);
                                } else {
                                    if (mOnFeedClickListener != null) {
                                        if (view.getId() != R.id.user) {
                                            List<View> sharedViews = puzzleHolder.getSharedElement();
                                            mOnFeedClickListener.onClickPuzzle(sharedViews, puzzle);
                                        } else {
                                            mOnFeedClickListener.onClickUserAvatar(puzzle);
                                        }
                                    }
                                }
                            }
                        },
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                int position = puzzleHolder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION)
                                    return false;

                                FeedItem2 feedItem = getItem(position);
                                SoPuzzle puzzle = feedItem.getPuzzle();

                                if (!deleteMode) {
                                    // A long press outside delete mode marks the item. The
                                    // listener has no null check here, so one must be set before
                                    // cells can be long-pressed.
                                    feedItem.setLoading(true);
                                }
                                mOnFeedClickListener.onLongClickPuzzle(puzzle);
                                return true;
                            }
                        }
                );
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        // Only puzzle and placeholder cells are created here. Any other type returns null unless a
        // subclass handles it first.
        FeedItem2.ItemType type = FeedItem2.ItemType.values()[viewType];
        switch (type) {
            case PUZZLE:
                return HolderPuzzle.create(context, parent);
            case LOAD_PLACEHOLDER:
                return HolderLoad.create(context, parent);
        }

        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof HolderPuzzle) {
            HolderPuzzle puzzle = (HolderPuzzle) holder;
            // Stops the holder's image load when the view is recycled, so that a load in progress
            // does not land in a reused view.
            puzzle.stopLoad();
        }
    }

    protected void removePuzzleItem(FeedItem2 puzzleItem) {
        // The item is found with indexOf, which lets the footer instances that subclasses keep be
        // removed from wherever they sit. Nothing happens if the item is not in the list.
        int puzzlePosition = mData.indexOf(puzzleItem);
        if (puzzlePosition >= 0) {
            mData.remove(puzzlePosition);
            notifyItemRemoved(puzzlePosition);
        }
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinds every visible cell so that each holder picks up the new mode.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Read by subclasses when initAdapter builds the empty slots.
     */
    public void setEmptyButtonsCount(int emptyPlaceholdersCount) {
        mEmptyButtonsCount = emptyPlaceholdersCount;
    }

    public void setMaskMode(MaskMode mode) {
        mMaskMode = mode;
    }

    public void setOnFeedClickListener(FeedClickListener onFeedClickListener) {
        mOnFeedClickListener = onFeedClickListener;
    }

    public void setShowAvatar(boolean showAvatar) {
        mShowAvatar = showAvatar;
    }

    public void showLoadPlaceholders(boolean shouldShow) {
        isLoadPlaceholdersVisible = shouldShow;
        // A full refresh is needed because the item count and the source list both change.
        notifyDataSetChanged();
    }

    public void unselectAllPuzzles() {
        // Clears every mark but does not rebind any views.
        for (FeedItem2 feedItem : mData) {
            feedItem.setLoading(false);
        }
    }

    public interface FeedClickListener {
        void onClickBtnAdd();

        void onClickBtnFacebook();

        void onClickBtnFilter(View filterView, DialogFeedFilter.FeedFilter filter);

        void onClickInviteFbFriend();

        void onClickPuzzle(List<View> sharedViews, SoPuzzle puzzle);

        void onClickUserAvatar(SoPuzzle puzzle);

        void onLongClickPuzzle(SoPuzzle puzzle);
    }
}
