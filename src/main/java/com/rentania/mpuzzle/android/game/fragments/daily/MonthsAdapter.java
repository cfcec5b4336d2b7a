/*
 * Binds a list of DailyDay items to square MonthView cells for a RecyclerView. Each bind passes
 * the item and the current ActionMode to the MonthView. It then loads the item's icon through
 * Picasso with a circle transform into the same view, or cancels any pending load when there is no
 * icon. Changing the mode rebinds every row, and an updated DailyDay replaces the entry that has
 * the same packageId.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.daily.views.MonthView;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.daily2.DailyDay;
import transform.CircleTransform;

public class MonthsAdapter extends RecyclerView.Adapter {
    private final List<DailyDay> mMonths;
    private final SparseArray<View> mViews = new SparseArray<>();
    private final float mItemSize;
    private final Activity mActivity;
    private final View.OnClickListener mOnClickListened;
    private final View.OnLongClickListener mOnLongClickListener;
    private ActionMode mPackageMode;

    /**
     * The list is stored by reference, so notifyMonthChanged writes into the caller's list.
     * itemSize is truncated to int for both width and height.
     */
    MonthsAdapter(Activity activity, List<DailyDay> months, View.OnLongClickListener onLongClickListener, View.OnClickListener onClickListened, float itemSize) {
        mActivity = activity;
        mMonths = months;
        mOnLongClickListener = onLongClickListener;
        mOnClickListened = onClickListened;
        mItemSize = itemSize;
        mPackageMode = ActionMode.NORMAL;
    }

    public List<DailyDay> getMonths() {
        return mMonths;
    }

    public ActionMode getPackageMode() {
        return mPackageMode;
    }

    /**
     * True when at least one item reports isEnabled, and false for an empty list.
     */
    public boolean haveDeletableMonths() {
        for (DailyDay m :
                mMonths) {
            if (m.isEnabled())
                return true;
        }
        return false;
    }

    /**
     * Replaces only the first entry with an equal packageId and rebinds that row; nothing happens
     * when no entry matches. The argument's packageId must not be null, since equals is called on
     * it.
     */
    public void notifyMonthChanged(DailyDay day) {
        for (int i = 0; i < mMonths.size(); ++i) {
            final DailyDay d = mMonths.get(i);
            if (day.packageId.equals(d.packageId)) {
                mMonths.set(i, day);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Setting the mode it already has triggers no rebind.
     */
    public void setPackageMode(ActionMode mode) {
        if (mode != mPackageMode) {
            mPackageMode = mode;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthViewHolder(new MonthView(mActivity));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder vh = (MonthViewHolder) holder;

        final DailyDay month = mMonths.get(position);
        ((MonthView) vh.itemView).bind(month, mPackageMode);

        // Cancelling on a recycled view stops a load started for the item it showed before from
        // finishing on it.
        if (month.iconUri != null)
            Picasso.get().load(month.iconUri).transform(new CircleTransform()).into((ImageView) vh.itemView);
        else
            Picasso.get().cancelRequest((ImageView) vh.itemView);
        // Records the view most recently bound at each position.
        mViews.put(position, vh.itemView);
    }

    @Override
    public int getItemCount() {
        return mMonths.size();
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder {
        MonthViewHolder(View itemView) {
            super(itemView);
            // The listeners are attached once per holder, so they receive the clicked view rather
            // than a position.
            itemView.setLayoutParams(new RecyclerView.LayoutParams((int) mItemSize, (int) mItemSize));
            itemView.setOnClickListener(mOnClickListened);
            itemView.setOnLongClickListener(mOnLongClickListener);
        }
    }
}
