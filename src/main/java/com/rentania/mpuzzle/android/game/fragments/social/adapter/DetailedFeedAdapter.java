/*
 * Shows a feed of social puzzles in a RecyclerView, wrapping each SoPuzzle in a FeedItem that
 * holds per-row UI state: selection, download and play button visibility, and download progress.
 * onBindViewHolder loads the avatar and cover with Picasso and then runs setUserData, setMedals,
 * setPuzzleStatus and setLikesComments to fill the row. Taps look up the row's current adapter
 * position in mData and pass its puzzle to the PuzzleActionListener. handlePuzzleDownload feeds
 * download results and progress back into the matching FeedItem. A shared Handler posts delayed
 * callbacks that hide an idle download or play button again, and mCanDelete and mDeleteMode switch
 * rows into a selectable delete state.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import downloader.PuzzleDownloader;

import device.DeviceUtils;

import app.files.PuzzleRecord;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MedalIcons;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import difficulty.Difficulty;

import download.DownloadMessage;

import transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class DetailedFeedAdapter extends RecyclerView.Adapter<DetailedFeedAdapter.DetailedReviewHolder>
{
    /**
     * Delay in milliseconds, two seconds, before the delayed callbacks in setPuzzleStatus hide an
     * idle download or play button.
     */
    private static final long HIDE_DELAY = 2000;

    /**
     * Host callbacks; each receives the puzzle of the row as it stands when the event fires.
     */
    public interface PuzzleActionListener {
        void onPlayClicked(SoPuzzle p);
        void onDownloadClicked(SoPuzzle p);
        void onCommentsClicked(SoPuzzle p);
        void onLikesClicked(SoPuzzle p);
        void onAvatarClicked(SoPuzzle p);
        void onLongClickPuzzle(SoPuzzle p);
    }

    /**
     * mCanDelete decides whether a long press selects a row; mDeleteMode swaps the status plate
     * for the delete plate and turns cover taps into selection toggles.
     */
    private boolean mCanDelete = false;
    private boolean mDeleteMode = false;
    private PuzzleActionListener mListener;
    /**
     * When true, onBindViewHolder covers puzzles with no completed record using the hidden mask.
     */
    private boolean mIsPuzzleHidden = true;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * delayed hide callbacks run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * One FeedItem per row, in adapter order, so an adapter position indexes straight into this
     * list.
     */
    private ArrayList<FeedItem> mData = new ArrayList();

    /**
     * Caches every child view lookup once, when the row layout is inflated, so binding does no
     * findViewById calls.
     */
    public class DetailedReviewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView image;
        ImageView mask_image;
        ImageView avatar;
        TextView title_text;
        TextView user_text;
        ViewGroup status_plate;
        ImageView delete_plate;
        ProgressBar progress;
        View likesBtn;
        ImageView likesImage;
        TextView likesText;
        View commentsBtn;
        TextView commentsText;
        View btnDownload;
        View btnPlay;
        View progressGroup;
        ProgressBar loadProgressbar;
        /**
         * Set in onBindViewHolder and read through getItem.
         */
        private FeedItem item;
        private ImageView medal;

        public DetailedReviewHolder(View itemView) {
            super(itemView);
            container = itemView;
            image = itemView.findViewById(R.id.image_cover);
            mask_image = itemView.findViewById(R.id.mask_image);
            avatar = itemView.findViewById(R.id.profile_image);
            title_text = itemView.findViewById(R.id.title_img);
            user_text = itemView.findViewById(R.id.user_text);
            status_plate = itemView.findViewById(R.id.status_plate);
            delete_plate = itemView.findViewById(R.id.delete_plate);
            progress = itemView.findViewById(com.evrito.mopub.R.id.progress_bar);
            likesBtn = itemView.findViewById(R.id.btn_likes);
            likesImage = itemView.findViewById(R.id.likes_image);
            likesText = itemView.findViewById(R.id.text_likes);
            commentsBtn = itemView.findViewById(R.id.btn_comments);
            commentsText = itemView.findViewById(R.id.text_comments);
            btnDownload = itemView.findViewById(R.id.btn_download);
            btnPlay = itemView.findViewById(R.id.btn_play);
            progressGroup = itemView.findViewById(R.id.progress_group);
            loadProgressbar = itemView.findViewById(R.id.load_progressbar);
            medal = itemView.findViewById(R.id.medal);
        }

        public FeedItem getItem() {
            return item;
        }
    }

    /**
     * Returns false, so the long press is not consumed, when deletion is off or the holder has no
     * position; otherwise it marks the row selected, rebinds it and tells the listener.
     */
    private boolean onLongClick(final DetailedReviewHolder holder) {
        if (!mCanDelete) {
            return false;
        }

        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer tied to a row, for
        // example while it is being removed.
        if (position == -1) {
            return false;
        }

        FeedItem it = mData.get(position);
        SoPuzzle p = it.getPuzzle();
        it.setSelected(true);
        notifyItemChanged(position);

        if (mListener != null) {
            mListener.onLongClickPuzzle(p);
        }

        return true;
    }

    private void setLikesComments(final SoPuzzle p, final DetailedReviewHolder holder){
        int comments = p.getCommentsCount();

        // A zero comment count shows as a blank, while likes always show a number, so zero likes
        // reads "0".
        holder.commentsText.setText(comments == 0 ? " " : String.valueOf(comments));
        holder.likesText.setText(String.valueOf(p.getLikesCount()));
        int likesImageRes = p.isLiked() ? R.drawable.social_zoom_like_icon_on : R.drawable.social_zoom_like_icon_off;
        holder.likesImage.setImageResource(likesImageRes);
        // The position is read at click time instead of capturing p, because the holder may since
        // have been rebound to a different puzzle.
        holder.commentsBtn.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            FeedItem it = getData().get(position);
            if (mListener != null) {
                mListener.onCommentsClicked(it.getPuzzle());
            }
        });
        holder.likesBtn.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            FeedItem it = getData().get(position);
            if (mListener != null) {
                mListener.onLikesClicked(it.getPuzzle());
            }
        });
    }

    public ArrayList<FeedItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only stops at the first row whose puzzle id matches the downloader. SUCCEEDED stores the
     * downloaded record and reveals the play button, IN_PROGRESS stores the progress fraction, and
     * any other state just rebinds the row.
     */
    public void handlePuzzleDownload(DownloadMessage msg){
        if (!(msg.getDownloader() instanceof PuzzleDownloader)) {
            return;
        }
        PuzzleDownloader as = (PuzzleDownloader) msg.getDownloader();
        for(int i = 0; i < mData.size(); ++i) {
            FeedItem it = mData.get(i);
            if (it.getPuzzle().getId().equals(as.getPuzzleId())) {
                switch (as.getState()) {
                    case SUCCEEDED:
                        PuzzleRecord puzzle = as.getResult().getPuzzleRecord();
                        it.getPuzzle().setPuzzleRecord(puzzle);
                        it.setPlayVisible(true);
                        break;
                    case IN_PROGRESS:
                        it.setProgress(as.getProgress());
                        break;
                }
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Replaces every row and refreshes the whole list, dropping all per-row UI state.
     */
    public void initItems(List<SoPuzzle> items){
        mData.clear();
        for (SoPuzzle p: items) {
            mData.add(new FeedItem(p));
        }
        notifyDataSetChanged();
    }

    public void insertItems(List<SoPuzzle> items){
        if (!items.isEmpty()) {
            int oldSize = mData.size();
            for (SoPuzzle item : items) {
                mData.add(new FeedItem(item));
            }
            // New rows start at the old size, so appending 3 puzzles to 10 rows announces
            // positions 10 to 12. An empty list sends no notification.
            notifyItemRangeInserted(oldSize, items.size());
        }
    }

    /**
     * Rebinds every row whose puzzle is not in exclude; contains relies on SoPuzzle equality, not
     * on id.
     */
    public void notifyDataSetChangedExclude(List<SoPuzzle> exclude){
        for(int i = 0; i < mData.size(); ++i){
            FeedItem it = mData.get(i);
            if (!exclude.contains(it.getPuzzle())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Matches by id; when nothing matches, the loop leaves i equal to the size, and the guard
     * below skips removal. Only the first match is removed.
     */
    public void  removePuzzle(SoPuzzle p){
        int i;
        for (i = 0; i < mData.size(); ++i) {
            FeedItem it = mData.get(i);
            if (it.getPuzzle().getId().equals(p.getId())) {
                break;
            }
        }
        if (i < mData.size()){
            mData.remove(i);
            notifyItemRemoved(i);
        }
    }

    public void setCanDelete(boolean on){
        mCanDelete = on;
    }

    public void setDeleteMode(boolean on){
        mDeleteMode = on;
        // No notify call is made here, so rows keep their old delete look until something rebinds
        // them.
        if (!mDeleteMode) {
            // Если мы выходим из режима удаления - сбрасываем выделение.
            for (int i = 0; i < mData.size(); ++i) {
                FeedItem it = mData.get(i);
                if (it.isSelected()) {
                    it.setSelected(false);
                }
            }
        }
    }

    /**
     * Takes effect only when rows are next bound.
     */
    public void setHideUnsolved(boolean on){
        mIsPuzzleHidden = on;
    }

    public void setListener(PuzzleActionListener listener){
        mListener = listener;
    }

    /**
     * Shows the medal for the record's difficulty, or sets it to GONE so it takes no space when no
     * difficulty is recorded.
     */
    public void setMedals(PuzzleRecord puzzle, DetailedReviewHolder holder) {
        Difficulty df = puzzle.getDifficulty();
        if (df != null) {
            holder.medal.setVisibility(View.VISIBLE);
            holder.medal.setImageResource(MedalIcons.getMedalDrawable(df));
        } else {
            holder.medal.setVisibility(View.GONE);
        }
    }

    /**
     * Starts by hiding play, download and progress, then shows at most one of them. In delete mode
     * it shows the delete plate with a filled or empty icon. A puzzle that is not downloaded shows
     * progress or the download button once revealed. A downloaded but unsolved puzzle shows the
     * play button once revealed. A solved puzzle shows no plate.
     */
    public void setPuzzleStatus(final FeedItem item, final PuzzleRecord puzzleRecord, final DetailedReviewHolder holder){
        final SoPuzzle p = item.getPuzzle();
        boolean ready = p.isDownloaded();
        holder.btnPlay.setVisibility(View.INVISIBLE);
        holder.btnDownload.setVisibility(View.INVISIBLE);
        holder.progressGroup.setVisibility(View.INVISIBLE);
        if (mDeleteMode) {
            holder.status_plate.setVisibility(View.GONE);
            holder.delete_plate.setVisibility(View.VISIBLE);
            if (item.isSelected()){
                holder.delete_plate.setImageResource(R.drawable.social_delete_icon);
            }else {
                holder.delete_plate.setImageResource(R.drawable.social_delete_empty_icon);
            }

        } else {
            holder.delete_plate.setVisibility(View.GONE);
            if (!ready) {
                if (item.isDownloadVisible()) {
                    holder.status_plate.setVisibility(View.VISIBLE);
                    float progress = item.getProgress();
                    if (progress > 0) {
                        holder.progressGroup.setVisibility(View.VISIBLE);
                        // The progress fraction is scaled by 100 and truncated, so 0.425 sets the
                        // bar to 42.
                        holder.loadProgressbar.setProgress((int) (progress * 100));
                    } else {
                        holder.btnDownload.setVisibility(View.VISIBLE);
                        // Hides the download button after HIDE_DELAY unless a download has started
                        // by then, and rebinds whatever position the holder has at that moment.
                        handler.postDelayed(() -> {
                            if (item.isDownloading()) {
                                return;
                            }
                            item.setDownloadVisible(false);
                            notifyItemChanged(holder.getAdapterPosition());
                        }, HIDE_DELAY);
                    }
                } else {
                    holder.status_plate.setVisibility(View.GONE);
                }
            } else {
                if (puzzleRecord.hasAnyCompleted()) {
                    holder.status_plate.setVisibility(View.GONE);
                } else {
                    if (item.isPlayVisible()) {
                        holder.status_plate.setVisibility(View.VISIBLE);
                        holder.btnPlay.setVisibility(View.VISIBLE);
                        item.setPlayVisible(true);
                        // The play button likewise hides itself after HIDE_DELAY, and the rebind
                        // then takes the else branch.
                        handler.postDelayed(() -> {
                            item.setPlayVisible(false);
                            notifyItemChanged(holder.getAdapterPosition());
                        }, HIDE_DELAY);
                    } else {
                        holder.status_plate.setVisibility(View.GONE);
                        holder.btnPlay.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Long presses on both the cover and the status plate go through onLongClick, so either
        // one can start a selection.
        holder.image.setOnLongClickListener(v -> onLongClick(holder));
        holder.status_plate.setOnLongClickListener(v -> onLongClick(holder));
        holder.btnPlay.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            if (mListener != null) {
                mListener.onPlayClicked(mData.get(position).getPuzzle());
            }
        });
        holder.btnDownload.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            if (mListener != null) {
                FeedItem item1 = mData.get(position);
                mListener.onDownloadClicked(item1.getPuzzle());
                // Marking the item as downloading also makes the pending delayed hide in this
                // method return early, keeping the plate up.
                if (DeviceUtils.needsDownloadStateWorkaround()) {
                    // Show the download as started right away on such devices
                    item1.setDownloading(true);
                }
            }
        });
        // In delete mode a cover tap toggles selection. Otherwise the first tap reveals the
        // download button, or the play button for a downloaded unsolved puzzle, and a later tap,
        // or any tap on a solved puzzle, starts play.
        holder.image.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }

            FeedItem it = mData.get(position);
            SoPuzzle puzzle = it.getPuzzle();
            if (mDeleteMode) {
                it.setSelected(!it.isSelected());
                notifyItemChanged(position);
            } else {
                if (!puzzle.isDownloaded()) {
                    if (!it.isDownloadVisible()) {
                        it.setDownloadVisible(true);
                        notifyItemChanged(position);
                    }
                } else {
                    if (!puzzleRecord.hasAnyCompleted() && !item.isPlayVisible()) {
                        item.setPlayVisible(true);
                        notifyItemChanged(position);
                    } else {
                        if (mListener != null) {
                            mListener.onPlayClicked(puzzle);
                        }
                    }
                }
            }
        });
    }

    /**
     * With no user, the name goes INVISIBLE and keeps its layout space, while the avatar goes
     * GONE.
     */
    public void setUserData(SoPuzzle puzzle, DetailedReviewHolder holder) {
        if ( puzzle.getUser() != null ) {
            holder.user_text.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.user_text.setText(puzzle.getUser().getName());
        } else  {
            holder.user_text.setVisibility(View.INVISIBLE);
            holder.avatar.setVisibility(View.GONE);
        }
        holder.title_text.setText(puzzle.getTitle());
        holder.avatar.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            if (mListener != null) {
                mListener.onAvatarClicked(mData.get(position).getPuzzle());
            }
        });
    }

    /**
     * Unlike removePuzzle, this rebinds every row with the id, not just the first.
     */
    public void updatePuzzle(SoPuzzle p){
        for (int i = 0; i < mData.size(); ++i) {
            FeedItem it = mData.get(i);
            if (it.getPuzzle().getId().equals(p.getId())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(final DetailedReviewHolder holder, int position) {
        holder.item = mData.get(position);
        FeedItem item = mData.get(position);
        final SoPuzzle p = item.getPuzzle();

        // With no avatar URL nothing is loaded; onViewRecycled has already cleared any avatar left
        // by an earlier row.
        String url = p.getAvatarUrl();
        if (url != null) {
            Picasso.get()
                    .load(url)
                    .transform(new CircleTransform())
                    .into(holder.avatar);
        }

        // The record is dereferenced by setMedals and by hasAnyCompleted below, so every bound
        // puzzle needs one.
        PuzzleRecord puzzle = p.getPuzzleRecord();

        setUserData(p, holder);
        setMedals(puzzle, holder);
        setPuzzleStatus(item, puzzle, holder);
        setLikesComments(p, holder);
        // The spinner stays up until the cover load's callback hides it, on success or on error.
        holder.progress.setVisibility(View.VISIBLE);

        com.squareup.picasso.Callback callback = new com.squareup.picasso.Callback(){
            @Override
            public void onError(Exception e) {
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                holder.progress.setVisibility(View.GONE);
            }
        };

        Picasso.get()
                .load(p.getImageUrl())
                .into(holder.image, callback);

        boolean ready = puzzle.hasAnyCompleted();
        if (mIsPuzzleHidden && !ready) {
            holder.mask_image.setBackgroundResource(R.drawable.social_zoom_puzzle_hidden);
        } else {
            // A resource id of 0 removes the mask background.
            holder.mask_image.setBackgroundResource(0);
        }

        // Для красивой анимации задаем transition name.
        ViewCompat.setTransitionName(holder.image, p.getId());
        // The suffixes keep the three transition names in one row distinct, since all derive from
        // the same puzzle id.
        ViewCompat.setTransitionName(holder.mask_image, p.getId() + "_mask");
        ViewCompat.setTransitionName(holder.medal, p.getId() + "_medal");
    }

    @Override
    public DetailedReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = layoutInflater.inflate(R.layout.so_detail_item, parent, false);
        return new DetailedReviewHolder(v);
    }

    @Override
    public void onViewRecycled(DetailedReviewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling the pending load stops a late result from landing in a view now showing
        // another puzzle.
        Picasso.get().cancelRequest(holder.image);
        // Remove the old image from the view.
        holder.image.setImageDrawable(null);

        // The avatar is cancelled and cleared the same way.
        Picasso.get().cancelRequest(holder.avatar);
        holder.avatar.setImageDrawable(null);
    }

}
