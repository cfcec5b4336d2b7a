/*
 * Binds a fixed strip of thirteen filter thumbnails to a RecyclerView and reports taps by list
 * position to a callback given at construction. Each FilterItem holds its drawable, a selected
 * flag used for the row's selected state, and a clickable flag that gates the callback.
 * setSelected moves the highlight and refreshes only the old and new rows, and setClickable turns
 * tap reporting on or off for every item.
 */
package com.rentania.mpuzzle.android.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.Consumer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import transform.RoundedCornersTransform;

public class FilterAdapterNew
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class FilterItem {
        public boolean selected = false;
        /**
         * When false, taps on the row are ignored, though the row still shows its selection.
         */
        private boolean clickable = true;

        public int drawableRes = 0;

        public FilterItem(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public FilterItem(int drawableRes, boolean selected) {
            this.drawableRes = drawableRes;
            this.selected = selected;
        }
    };

    private List<FilterItem> mFilters = new ArrayList<FilterItem>();
    /**
     * Index of the highlighted row, kept so setSelected can refresh it when the highlight moves.
     */
    private int mFilterSelected = 0;

    private Consumer<Integer> mItemClickCallback;

    public FilterAdapterNew(Consumer<Integer> arg) {
        // The first filter starts selected, which matches mFilterSelected's starting value of 0.
        mFilters.add(new FilterItem(R.drawable.filter_01, true));
        mFilters.add(new FilterItem(R.drawable.filter_02));
        mFilters.add(new FilterItem(R.drawable.filter_03));
        mFilters.add(new FilterItem(R.drawable.filter_04));
        mFilters.add(new FilterItem(R.drawable.filter_05));
        mFilters.add(new FilterItem(R.drawable.filter_06));
        mFilters.add(new FilterItem(R.drawable.filter_07));
        mFilters.add(new FilterItem(R.drawable.filter_08));
        mFilters.add(new FilterItem(R.drawable.filter_09));
        mFilters.add(new FilterItem(R.drawable.filter_10));
        mFilters.add(new FilterItem(R.drawable.filter_11));
        mFilters.add(new FilterItem(R.drawable.filter_12));
        mFilters.add(new FilterItem(R.drawable.filter_13));

        mItemClickCallback = arg;
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView selectorCover;
        ImageView image;

        public FilterHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            selectorCover = itemView.findViewById(R.id.selector_cover);
            image = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterHolder) {
            final FilterHolder filterHolder = ((FilterHolder) holder);
            final FilterItem item = mFilters.get(position);
            filterHolder.root.setSelected(item.selected);
            // The listener reads item.clickable at tap time, so setClickable takes effect without
            // rebinding the row.
            filterHolder.root.setOnClickListener(view -> {
                if (item.clickable) {
                    mItemClickCallback.accept(position);
                }
            });
            // The same drawable is used as placeholder and image, and the rounded-corner transform
            // is applied to the loaded thumbnail.
            Picasso.get()
                .load(item.drawableRes)
                .placeholder(item.drawableRes)
                .transform(new RoundedCornersTransform(6, true))
                .into(filterHolder.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_selector_item, null, false);
        return new FilterHolder(view);
    }


    /**
     * Only updates the flags; no rows are redrawn because clickability does not change how a row
     * looks.
     */
    public void setClickable(boolean clickable) {
        for (FilterItem item : mFilters) {
            item.clickable = clickable;
        }
    }

    /**
     * Clears every flag and marks index, then refreshes the new and the previously selected rows.
     * Going from 0 to 4 refreshes rows 4 and 0. An index outside 0..12 throws from List.get before
     * any refresh.
     */
    public void setSelected(int index) {
        for (FilterItem item : mFilters) {
            item.selected = false;
        }

        mFilters.get(index).selected = true;

        notifyItemChanged(index);
        notifyItemChanged(mFilterSelected);

        mFilterSelected = index;
    }
}
