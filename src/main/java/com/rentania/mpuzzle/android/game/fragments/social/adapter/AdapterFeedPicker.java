/*
 * Drives a two-level RecyclerView picker: albums (packages) first, then the puzzles of the album
 * that was tapped. mCurrentContentType selects the row layout, the data source and the item count.
 * With exactly one album the picker starts at the puzzle level, and otherwise at the album level.
 * canMoveToPackages and moveToPackages let the host go back up. Row sizes are computed at the
 * first bind of each level from the parent view's width, then cached in mItemWidth and
 * mItemHeight. Both are reset on every level change. No method here calls a notify method, so the
 * host must refresh the list after a level change.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import app.files.Puzzle;
import app.items.AlbumItem;

public class AdapterFeedPicker extends RecyclerView.Adapter {

    /**
     * These values are both view types and the current level, and getItemViewType returns the same
     * one for every row.
     */
    public static final int PACKAGES = 0;
    public static final int PUZZLES = 1;

    /**
     * These are width-to-height ratios: a puzzle cell 140 px wide is 100 px high, and a package
     * cell is square.
     */
    public static final float PUZZLE_ITEM_WIDTH_RATIO = 1.4f;
    public static final float PACKAGE_ITEM_WIDTH_RATIO = 1f;

    private Context mContext;
    private View mParentView;
    private List<AlbumItem> mPackages;
    private AlbumItem mCurrentPackage;
    private int mCurrentContentType;
    private FeedPickerClickListener mFeedPickerClickListener;
    private int mItemWidth;
    private int mItemHeight;

    public AdapterFeedPicker(Context context, List<AlbumItem> packages, View parentView) {
        mPackages = packages;
        mParentView = parentView;
        mContext = context;

        // With an empty list neither branch runs, so the level stays at the int default 0
        // (PACKAGES) and the count is 0.
        if (packages.size() > 1) {
            mCurrentContentType = PACKAGES;
        } else if (mPackages.size() == 1) {
            mCurrentPackage = mPackages.get(0);
            mCurrentContentType = PUZZLES;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mCurrentContentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (mCurrentContentType == PACKAGES) {
            return createHolderPackage(context, parent);
        }
        return createHolderImage(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderRaw, int position) {
        if (mCurrentContentType == PACKAGES) {
            PackageViewHolder holder = (PackageViewHolder) holderRaw;
            AlbumItem currentPackage = (position < mPackages.size() ? mPackages.get(position) : null);
            bindHolderPackage(holder, currentPackage);
        } else {
            // At the puzzle level with no album chosen, nothing is bound, and getItemCount reports
            // 0 in that state.
            if (mCurrentPackage != null) {
                ImageViewHolder holder = (ImageViewHolder) holderRaw;
                List<Puzzle> dataItemList = mCurrentPackage.getData().getPuzzles();
                Puzzle puzzle = (position < dataItemList.size() ? dataItemList.get(position) : null);
                bindHolderImage(holder, puzzle);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mCurrentContentType == PACKAGES) {
            return mPackages.size();
        } else if (mCurrentPackage != null) {
            return mCurrentPackage.getData().getPuzzles().size();
        }
        return 0;
    }

    public boolean canMoveToPackages() {
        return mCurrentContentType == PUZZLES && (mPackages.size() > 1);
    }

    public void moveToPackages() {
        mCurrentContentType = PACKAGES;
        mCurrentPackage = null;
        mItemWidth = 0;
        mItemHeight = 0;
    }

    public void setOnClickListener(FeedPickerClickListener feedPickerClickListener) {
        mFeedPickerClickListener = feedPickerClickListener;
    }

    public int getCurrentContentType() {
        return mCurrentContentType;
    }

    public interface FeedPickerClickListener {
        void onPackageSelected(AlbumItem data);
        void onImageSelected(Puzzle object);
    }

    private ImageViewHolder createHolderImage(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_picker_image, parent, false);
        final ImageViewHolder holder = new ImageViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedPickerClickListener != null && mCurrentPackage != null) {
                    // getLayoutPosition maps the click to the puzzle that the row showed at the
                    // last layout.
                    int position = holder.getLayoutPosition();
                    Puzzle puzzle = mCurrentPackage.getData().getPuzzles().get(position);
                    mFeedPickerClickListener.onImageSelected(puzzle);
                }
            }
        });
        return holder;
    }

    private PackageViewHolder createHolderPackage(final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_picker_package, parent, false);
        final PackageViewHolder holder = new PackageViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click is ignored and the level stays at albums. With a
                // listener, the level switches and the size cache is cleared before the next bind.
                if (mFeedPickerClickListener != null) {
                    mCurrentContentType = PUZZLES;
                    int position = holder.getLayoutPosition();
                    mCurrentPackage = mPackages.get(position);
                    mFeedPickerClickListener.onPackageSelected(mCurrentPackage);
                    mItemWidth = 0;
                    mItemHeight = 0;
                }
            }
        });
        return holder;
    }

    private void bindHolderImage(ImageViewHolder holder, Puzzle puzzle) {
        // Clearing first keeps a reused holder from showing its old preview while Picasso loads,
        // or when there is no preview path.
        holder.iconView.setImageDrawable(null);
        if (puzzle.getPreviewPath() != null) {
            Picasso.get().load(new File(puzzle.getPreviewPath())).fit().into(holder.iconView);
        }
        setItemWidth(holder.itemView, PUZZLES);
    }

    private void bindHolderPackage(final PackageViewHolder holder, AlbumItem currentPackage) {
        // The album cover is its first puzzle's preview, decoded from the file path on the calling
        // thread.
        Puzzle puzzle = currentPackage.getData().getPuzzles().get(0);
        Drawable drawable = Drawable.createFromPath(puzzle.getPreviewPath());
        holder.iconView.setImageDrawable(drawable);

        holder.titleView.setText(currentPackage.getTitle());
        // The count shown comes from getPuzzleCount, not from the size of the puzzle list.
        int size = currentPackage.getData().getPuzzleCount();
        holder.photosCountView.setText(String.valueOf(size));

        setItemWidth(holder.itemView, PACKAGES);
    }

    private void setItemWidth(View view, int type) {
        // Once both cached sizes are non-zero, every later row at this level reuses them without
        // recomputing.
        if (mItemWidth != 0 && mItemHeight != 0) {
            setViewSize(view, mItemWidth, mItemHeight);
            return;
        }

        float ratio = type == PACKAGES ? PACKAGE_ITEM_WIDTH_RATIO : PUZZLE_ITEM_WIDTH_RATIO;
        // Cells per page is a string resource parsed as a float, so it can be fractional. For
        // example, a 1080 px parent with 3.5 cells gives a width of 308 and a puzzle height of 308
        // / 1.4 = 220.
        float cellsOnPage = Float.parseFloat(mContext.getString(R.string.feed_picker_cells_on_page_count));
        // A parent that has not been laid out yet reports 0, which leaves the sizes at 0, so the
        // next bind computes them again.
        int parentWidth = mParentView.getWidth();
        mItemWidth = (int) (parentWidth / cellsOnPage);
        mItemHeight = (int) (mItemWidth / ratio);

        setViewSize(view, mItemWidth, mItemHeight);
    }

    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Base holder shared by both row layouts, each of which provides the icon_view image.
     */
    static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        protected View itemView;
        protected ImageView iconView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.icon_view);
        }
    }

    static class PackageViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView photosCountView;

        public PackageViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(butterknife.R.id.title);
            photosCountView = itemView.findViewById(R.id.photos_count);
        }
    }

    static class ImageViewHolder extends BaseViewHolder {
        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
