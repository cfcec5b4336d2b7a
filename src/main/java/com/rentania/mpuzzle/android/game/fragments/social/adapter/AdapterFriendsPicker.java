/*
 * Shows the user's friends in a list where each row can be ticked, and supports an optional name
 * search. The constructor receives the full list and a selection list. The selection list is
 * changed in place, so the caller sees every change through it. While a search is active, the rows
 * come from a separate results list instead of the full list. Clicks, search and clear-search all
 * update the selection and then notify an optional listener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdapterFriendsPicker extends RecyclerView.Adapter {

    /**
     * Used only to read the list width when the first item size is computed.
     */
    private View mParentView;
    /**
     * Cached row size. It stays 0 until the parent has been laid out with a non-zero width.
     */
    private int mItemHeight;
    private int mItemWidth;


    private ArrayList<SoUserFriend> mFriends;//Список всех друзей
    private ArrayList<SoUserFriend> mFoundFriends;//Список найденных друзей
    private ArrayList<SoUserFriend> mSelectedFriends;//Список выбранных друзей


    //слушатель изменения списка выбранных друзей
    private SelectionListener mListener;

    public AdapterFriendsPicker(View parentView, ArrayList<SoUserFriend> friends, ArrayList<SoUserFriend> selectedFriends) {
        mParentView = parentView;
        mFriends = friends;
        mSelectedFriends = selectedFriends;
    }


    /**
     * While a search is active, the search results are used in place of the full list. This choice
     * drives the row count, binding and select-all.
     */
    private ArrayList<SoUserFriend> getContentData() {
        return (mFoundFriends != null) ? mFoundFriends : mFriends;
    }

    private void setItemSize(View itemView) {
        if (mItemWidth != 0 && mItemHeight != 0) {
            setViewSize(itemView, mItemWidth, mItemHeight);
        }
        else {
            // Example: a parent 1000 px wide with 3 columns and 20 px spacing gives spaces 40,
            // width 320 and height 106.
            int columnsCount = ResourceUtils.getInstance().getInteger(itemView.getContext(), R.integer.popup_friends_columns_count);
            int px = (int) ResourceUtils.getInstance().getDimension(itemView.getContext(), R.dimen.popup_friends_recycler_item_spacing);
            // The spacing resource is already in px, so it is subtracted from the width in px
            // directly.
            int spaces = (columnsCount-1) * px;
            // If the parent has not been measured yet, its width is 0. The computed size is then
            // 0, which is not cached, so the size is computed again on the next bind.
            int parentWidth = mParentView.getWidth();
            mItemWidth = (parentWidth - spaces) / columnsCount;
            // Rows are a third as tall as they are wide.
            mItemHeight = mItemWidth / 3;
            setViewSize(itemView, mItemWidth, mItemHeight);
        }
    }

    /**
     * The view must already have layout params, which an inflated child of a parent has.
     */
    private void setViewSize(View view, int itemWidth, int itemHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
    }

    /***
     * Изменение списка выбранных друзей
     * @param selected - признак выделение всех друзей
     */
    public void changeSelectionToAll(boolean selected){
        // The whole selection is cleared first. Selecting all therefore replaces it with the
        // visible rows, which are the search results when a search is active. The listener is not
        // called here.
        mSelectedFriends.clear();
        ArrayList<SoUserFriend> dataContent = getContentData();
        if (selected) {
            mSelectedFriends.addAll(dataContent);
        }
        notifyDataSetChanged();
    }

    /***
     * Очищение списка найденных друзей
     */
    public void clearSearch() {
        if (mFoundFriends != null) {
            // The results list is emptied before the field is dropped, so the rows go back to the
            // full list. The selection is kept.
            mFoundFriends.clear();
            mFoundFriends = null;
            if (mListener != null)
                mListener.onChanged();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<SoUserFriend> dataContent = getContentData();
        // Returns 0 when no friend list was given.
        return (dataContent != null) ? dataContent.size() : 0;
    }

    public ArrayList<SoUserFriend> getSelectedFriends() {
        return mSelectedFriends;
    }

    public boolean isAllSelected() {
        // Compares only the list sizes, not which friends are selected.
        return mFriends != null && mSelectedFriends != null && mFriends.size() == mSelectedFriends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ArrayList<SoUserFriend> dataContent = getContentData();
        // The row is left with the data it last showed when the position is past the end of the
        // list, because bind skips a null friend.
        final SoUserFriend friend = (dataContent != null && position < dataContent.size()) ? dataContent.get(position):null;
        boolean isSelected = mSelectedFriends!=null ? mSelectedFriends.contains(friend) : false;

        final FriendViewHolder friendHolder = (FriendViewHolder) holder;
        friendHolder.bind(friend, isSelected, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is read again at click time from the current list. The position used is
                // the one captured when the row was bound.
                ArrayList<SoUserFriend> dataContent = getContentData();
                SoUserFriend f = (dataContent != null && position < dataContent.size()) ? dataContent.get(position) : null;
                if (f == null) {
                    return;
                }

                boolean isSelected = false;
                // Clicking toggles membership in the shared selection list and updates the tick
                // directly, without rebinding the row.
                if (mSelectedFriends.contains(f)) {
                    mSelectedFriends.remove(f);
                }
                else {
                    mSelectedFriends.add(f);
                    isSelected = true;
                }
                friendHolder.checkbox.setSelected(isSelected);

                if (mListener != null)
                    mListener.onChanged();
            }
        });

        // Every bind applies the cached or newly computed size, which overrides the size from the
        // layout file.
        setItemSize(friendHolder.itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_friends_picker, parent, false);
        return new FriendViewHolder(view);
    }


    /***
     * поиск друзей
     * @param nameSubstring фрагмент имени
     */
    public void search(String nameSubstring) {

        //найдем друзей по фрагменту на любой части имени
        Pattern pattern = Pattern.compile(Pattern.quote(nameSubstring));
        mFoundFriends = new ArrayList<>();
        for (SoUserFriend friend : mFriends) {
            Matcher matcher = pattern.matcher(friend.getDisplayName());
            if (matcher.find()) {
                mFoundFriends.add(friend);
            }
        }

        // A new search clears the previous selection, so ticks never refer to friends that are
        // hidden by the filter.
        mSelectedFriends.clear();
        if (mListener != null)
            mListener.onChanged();
        notifyDataSetChanged();
    }


    static class FriendViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView avatar;
        private TextView name;
        private ImageView checkbox;

        public FriendViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.avatar = (ImageView) itemView.findViewById(R.id.avatar);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.checkbox = (ImageView) itemView.findViewById(com.appsflyer.R.id.checkbox);
        }

        public void bind(SoUserFriend friend, boolean isChecked, View.OnClickListener onClickListener) {
            // The same listener serves both the whole row and the checkbox, so either one toggles
            // the selection.
            itemView.setOnClickListener(onClickListener);
            checkbox.setOnClickListener(onClickListener);
            if (friend != null) {
                Picasso.get().load(friend.getPhotoUrl()).into(avatar);
                name.setText(friend.getDisplayName());
                checkbox.setSelected(isChecked);
            }
        }

    }

    public void setListener(SelectionListener listener) {
        mListener = listener;
    }

    public interface SelectionListener {
        public void onChanged();
    }


}
