/*
 * Feeds a RecyclerView of package-selector rows from a list of ListItem objects. It picks a view
 * type from each item's runtime class and inflates a matching holder for that type. Holders are
 * handed functions that build click, long-click, rename and focus handlers for themselves, and
 * each handler looks up the row's current position and item only when it fires. Taps pass a
 * delete-mode check and then reach onClick, which calls the ViewTransition listener's hide and
 * show and moves the single selection kept in mSelectedItem. The package mode and the selection
 * are shared state, and changing either one re-notifies rows so holders read the new values when
 * rebound.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import device.DeviceHelper;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.AdCategoryHolder;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.BindableHolder;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderAssembledFolder;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderLanviTec;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderEmptyItem;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackage;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageClosed;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageDownload;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageDownloadFailed;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageLevelClosed;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderSubscription;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderTitle;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderUserFolder;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.items.AppItem;
import app.items.AssembledPacksFolder;
import app.items.AssetItem;
import app.items.CategoryItem;
import app.items.DataItem;
import app.items.DownloadItem;
import app.items.IconTextItem2;
import app.items.ListItem;
import app.items.NewAlbumItem;
import app.items.PlaceholderItem;
import app.items.PuzzleItem;
import app.items.RankedPackElement;
import app.items.ResourceItem;
import app.items.SubscribeItem;
import app.items.UserAlbumsFolder;

import app.viewtransition.EditPackageListener;
import app.viewtransition.OnPackageLongClickListener;
import app.viewtransition.OnPackageModeListener;
import app.viewtransition.ViewTransition;

public class PackagesAdapter extends RecyclerView.Adapter<BindableHolder<?>> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. Each of the
     * 13 values has its own case there, so the null default is not reached for any type this
     * adapter produces.
     */
    private final int TYPE_ALBUMS_FOLDER = 0;
    private final int TYPE_SUBSCRIBE = 1;
    private final int TYPE_PACKAGE = 2;
    private final int TYPE_PACKAGE_SHOP = 3;
    private final int TYPE_DOWNLOAD = 4;
    private final int TYPE_CROSS_PROMO = 5;
    private final int TYPE_NEW_ALBUM = 6;
    private final int TYPE_DOWNLOAD_FAILED = 7;
    private final int TYPE_ASSEMBLED_FOLDER = 8;
    private final int TYPE_EMPTY = 9;
    private final int TYPE_TITLE = 10;
    private final int TYPE_LEVEL_CLOSED_PACKAGE = 11;
    private final int TYPE_AD_CATEGORY = 12;

    /**
     * These listeners stay null until their setters are called, and every use checks for null, so
     * the adapter runs with none attached.
     */
    private ViewTransition mOnClickPackageListener = null;
    private OnPackageLongClickListener mOnLongClickPackageListener = null;
    private EditPackageListener mOnEditPackageListener = null;
    private OnPackageModeListener mOnEditPackageModeListener = null;

    private ActionMode mPackageMode;
    private LayoutInflater mInflater;
    private List<ListItem> mElements;
    /**
     * Position of the selected directory row, or -1 when nothing is selected. It is set by
     * setElements, setSelectedItem and taps on directory items.
     */
    private int mSelectedItem = -1;
    /**
     * Read once at construction. On tablets the selected directory row is drawn highlighted, and
     * leaving delete mode keeps the selection.
     */
    private boolean mIsTablet;

    public PackagesAdapter(Context context, ActionMode packageMode) {
        mIsTablet = DeviceHelper.isTablet();
        mElements = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mPackageMode = packageMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return mElements != null
                ? mElements.size()
                : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in the order written and the first match wins, so an item that is an
        // instance of several of these classes gets the earliest type. Anything unmatched falls
        // through to TYPE_PACKAGE.
        ListItem item = getItemAt(position);
        if(item instanceof IconTextItem2)
            return TYPE_TITLE;
        if (item instanceof UserAlbumsFolder)
            return TYPE_ALBUMS_FOLDER;
        if (item instanceof SubscribeItem)
            return TYPE_SUBSCRIBE;
        if (item instanceof DownloadItem)
            return TYPE_DOWNLOAD;
        if (item instanceof PuzzleItem)
            return TYPE_DOWNLOAD_FAILED;
        if (item instanceof AppItem)
            return TYPE_CROSS_PROMO;
        if (item instanceof ResourceItem)
            return TYPE_PACKAGE_SHOP;
        if (item instanceof NewAlbumItem)
            return TYPE_NEW_ALBUM;
        if (item instanceof AssembledPacksFolder)
            return TYPE_ASSEMBLED_FOLDER;
        if (item instanceof PlaceholderItem)
            return TYPE_EMPTY;
        if (item instanceof RankedPackElement)
            return TYPE_LEVEL_CLOSED_PACKAGE;
        if (item instanceof CategoryItem)
            return TYPE_AD_CATEGORY;
        return TYPE_PACKAGE;
    }

    @Override
    public BindableHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ALBUMS_FOLDER: {
                View view = mInflater.inflate(R.layout.package_selector_item_closed, parent, false);
                // The holder receives a function that builds a click listener for a given holder,
                // rather than a ready-made listener.
                return new HolderUserFolder(view, this::getOnItemClickListener);
            }
            case TYPE_SUBSCRIBE: {
                View view = mInflater.inflate(R.layout.package_selector_item_subscribe, parent, false);
                HolderSubscription holderSubscription = new HolderSubscription(view);
                // The listener is set on the whole row only after the holder exists, because
                // getOnItemClickListener needs the holder to find its position at tap time.
                view.setOnClickListener(getOnItemClickListener(holderSubscription));
                return holderSubscription;
            }
            case TYPE_PACKAGE: {
                View view = mInflater.inflate(R.layout.package_selector_item_package, parent, false);
                // The mode and the listener factories are passed as functions. The last lambda
                // reads mOnEditPackageListener each time it is invoked, so a listener set after
                // this holder was created is still seen.
                return new HolderPackage(
                        view,
                        this::getPackageMode,
                        this::getOnItemClickListener,
                        this::getOnPackageLongClickListener,
                        this::getOnPackageEditorActionListener,
                        this::getOnPackageFocusChangeListener,
                        p -> mOnEditPackageListener);
            }
            case TYPE_CROSS_PROMO: {
                View view = mInflater.inflate(R.layout.package_selector_item_cross_promo, parent, false);
                HolderLanviTec holderLanviTec = new HolderLanviTec(view);
                view.setOnClickListener(getOnItemClickListener(holderLanviTec));
                return holderLanviTec;
            }
            // Shop packages and the new-album entry share one closed-item layout and one holder
            // class.
            case TYPE_PACKAGE_SHOP:
            case TYPE_NEW_ALBUM: {
                View view = mInflater.inflate(R.layout.package_selector_item_closed, parent, false);
                HolderPackageClosed holderPackageClosed = new HolderPackageClosed(view);
                view.setOnClickListener(getOnItemClickListener(holderPackageClosed));
                return holderPackageClosed;
            }
            case TYPE_DOWNLOAD: {
                View view = mInflater.inflate(R.layout.package_selector_item_download, parent, false);
                // Download rows get no click listener.
                HolderPackageDownload holder = new HolderPackageDownload(view);
                return holder;
            }
            case TYPE_DOWNLOAD_FAILED: {
                View view = mInflater.inflate(R.layout.package_selector_item_download_failed, parent, false);
                return new HolderPackageDownloadFailed(
                        view,
                        this::getPackageMode,
                        this::getOnItemClickListener,
                        this::getOnPackageLongClickListener,
                        p -> mOnEditPackageListener);
            }
            case TYPE_ASSEMBLED_FOLDER: {
                View view = mInflater.inflate(R.layout.package_selector_assembled_folder, parent, false);
                return new HolderAssembledFolder(view, this::getOnItemClickListener);
            }
            case TYPE_EMPTY: {
                View view = mInflater.inflate(R.layout.empty_selector_item, parent, false);
                return new HolderEmptyItem(view, mIsTablet);
            }
            case TYPE_TITLE: {
                View view = mInflater.inflate(R.layout.package_selector_item_title, parent, false);
                return new HolderTitle(view);
            }
            case TYPE_LEVEL_CLOSED_PACKAGE: {
                View view = mInflater.inflate(R.layout.package_selector_item_closed_levelup, parent, false);
                HolderPackageLevelClosed holder = new HolderPackageLevelClosed(view);
                view.setOnClickListener(getOnItemClickListener(holder));
                return holder;
            }
            case TYPE_AD_CATEGORY: {
                View view = mInflater.inflate(R.layout.package_selector_item_ad_category, parent, false);
                AdCategoryHolder adCategoryHolder = new AdCategoryHolder(view);
                view.setOnClickListener(getOnItemClickListener(adCategoryHolder));
                return adCategoryHolder;
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BindableHolder<?> holder, int position) {
        // The raw cast lets a wildcard holder accept the ListItem. Which item class reaches which
        // holder is fixed by getItemViewType.
        ListItem item = getItemAt(position);
        ((BindableHolder) holder).bind(item);

        // The selection highlight is applied only to package holders showing a directory, and only
        // on tablets. On phones setSelected is not called here.
        if (holder instanceof HolderPackage && item.isDirectory() && mIsTablet) {
            ((HolderPackage) holder).setSelected(position == mSelectedItem);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BindableHolder<?> holder) {
        super.onViewAttachedToWindow(holder);
        // Only the holder created for AppItem rows is told about attach and detach.
        if (holder instanceof HolderLanviTec) {
            ((HolderLanviTec) holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BindableHolder<?> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof HolderLanviTec) {
            ((HolderLanviTec) holder).onDetached();
        }
    }

    /**
     * Builds a tap handler tied to one holder, which asks for the holder's adapter position at tap
     * time so it stays correct after rows move. A position of -1 is clamped to the first item by
     * getItemAt. In delete mode a tap only switches back to NORMAL, which rebinds all rows and
     * notifies the mode listener, and on phones it also resets the selection index. Otherwise the
     * tap goes to onClick.
     */
    private View.OnClickListener getOnItemClickListener(RecyclerView.ViewHolder holder) {
        return v -> {
            int safePos = holder.getAdapterPosition();
            ListItem item = getItemAt(safePos);
            if (isInDeleteMode()) {
                setPackageMode(ActionMode.NORMAL);
                if (!mIsTablet)
                    mSelectedItem = -1;
            } else
                onClick(safePos, item, v);
        };
    }

    /**
     * Looks up the position the same way as the tap handler. onLongClickPackage returns false, so
     * the long press is reported as not consumed.
     */
    private View.OnLongClickListener getOnPackageLongClickListener(RecyclerView.ViewHolder holder) {
        return v -> {
            int safePos = holder.getAdapterPosition();
            ListItem item = getItemAt(safePos);
            return onLongClickPackage(v, safePos, item);
        };
    }

    /**
     * Fires on the keyboard's search, done or next action, or on an Enter key-down event. The
     * typed text becomes the item's name, the holder leaves rename state, and the edit listener is
     * told. Returning false leaves the event unconsumed, so the TextView's own handling still
     * runs.
     */
    private TextView.OnEditorActionListener getOnPackageEditorActionListener(HolderPackage holder) {
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String text = v.getText().toString();
                ListItem item = getItemAt(holder.getAdapterPosition());
                item.setName(text);
                holder.finishRename(item);
                if (mOnEditPackageListener != null)
                    mOnEditPackageListener.onEditFinished(holder.getContainerView());
            }
            return false;
        };
    }

    /**
     * Losing focus ends editing: the text view is disabled and the edit listener is told. Unlike
     * the editor-action path, this does not write the text into the item.
     */
    private View.OnFocusChangeListener getOnPackageFocusChangeListener(HolderPackage holder) {
        return (v, hasFocus) -> {
            if (!hasFocus) {
                v.setEnabled(false);
                if (mOnEditPackageListener != null)
                    mOnEditPackageListener.onEditFinished(holder.getContainerView());
            }
        };
    }

    /**
     * Passing true resets the selection to -1. Passing false keeps the current index, which may
     * then point at a different row of the new list.
     */
    public void setElements(List<ListItem> elements, final boolean clearSelectedPos) {
        setElements(elements, clearSelectedPos ? -1 : mSelectedItem);
    }

    public void setElements(List<ListItem> elements, int selectedItem) {
        // The given list is stored as is, so later changes the caller makes to it appear on the
        // next bind. notifyDataSetChanged then rebinds every row.
        mElements = elements;
        mSelectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public List<ListItem> getElements() {
        return mElements;
    }

    public int getPackageIndex(final long packId) {
        // Matches on the order value of each DataItem's data, not on list position, and skips
        // items that are not DataItem.
        return CollectionUtils.indexOf(mElements, e -> e instanceof DataItem && ((DataItem) e).getData().getOrder() == packId);
    }

    public ActionMode getPackageMode() {
        return mPackageMode;
    }

    @Nullable
    public ListItem getSelectedElement() {
        // Returns null on an empty list or when mSelectedItem is -1. An index past the end is
        // clamped by getItemAt to the last item.
        if (!mElements.isEmpty()) {
            if (mSelectedItem >= 0) {
                return getItemAt(mSelectedItem);
            }
        }
        return null;
    }

    public int getSelectedItemPosition() {
        return mSelectedItem;
    }

    public boolean isAssetPackageElement(int position) {
        return getItemAt(position) instanceof AssetItem;
    }

    public boolean isInDeleteMode() {
        return mPackageMode == ActionMode.DELETE;
    }

    /**
     * Runs the same class checks as getItemViewType, so it is true only for IconTextItem2 rows.
     */
    public boolean isTitlePosition(int position) {
        return getItemViewType(position) == TYPE_TITLE;
    }

    public void onElementChanged(ListItem element) {
        // indexOf compares with equals, so the right row is refreshed only when the element is in
        // the current list.
        final int index = mElements.indexOf(element);
        notifyItemChanged(index);
    }

    private void onClick(int elementIndex, ListItem element, View rootView) {
        // hide always runs first. For a directory that is already selected the method returns
        // right after it, so show is not called. Any other directory becomes the selection before
        // show is called, and non-directory items leave the selection unchanged.
        if (mOnClickPackageListener != null)
            mOnClickPackageListener.hide(rootView, element);
        if (element.isDirectory()) {
            if (isItemSelected(elementIndex))
                return;
            setSelectedItemForce(elementIndex);
        }
        if (mOnClickPackageListener != null)
            mOnClickPackageListener.show(rootView, element);
    }

    private boolean isItemSelected(final int pos) {
        return pos == mSelectedItem;
    }

    private boolean onLongClickPackage(View v, int selectedPosition, ListItem element) {
        if (mOnLongClickPackageListener != null)
            mOnLongClickPackageListener.onLongClick(v, selectedPosition, element);
        return false;
    }

    public void setOnClickPackageListener(ViewTransition onClickPackageListener) {
        mOnClickPackageListener = onClickPackageListener;
    }

    /**
     * Refreshes both the old and the new selected rows so both highlights update. For example,
     * with row 2 selected, pos 5 notifies rows 2 and 5, while pos -1 notifies only row 2 and
     * leaves nothing selected.
     */
    private void setSelectedItemForce(int pos) {
        final int lastSelectPos = mSelectedItem;
        mSelectedItem = pos;
        if (lastSelectPos >= 0) {
            notifyItemChanged(lastSelectPos);
        }
        if (mSelectedItem >= 0)
            notifyItemChanged(mSelectedItem);
    }

    public void setPackageMode(ActionMode packageMode) {
        // Nothing happens when the mode is unchanged. Otherwise all rows are rebound so holders
        // read the new mode through getPackageMode, and only after that is the mode listener
        // called.
        if(packageMode != mPackageMode) {
            mPackageMode = packageMode;
            notifyDataSetChanged();
            if (mOnEditPackageModeListener != null)
                mOnEditPackageModeListener.onModeChanged(mPackageMode);
        }
    }

    public void setOnLongClickPackage(OnPackageLongClickListener listener) {
        mOnLongClickPackageListener = listener;
    }

    public void setOnEditPackageListener(EditPackageListener listener) {
        mOnEditPackageListener = listener;
    }

    public void setOnEditPackageModeListener(OnPackageModeListener listener) {
        mOnEditPackageModeListener = listener;
    }

    public void setSelectedItem(int selectedPosition) {
        // only directory elements can be selected
        int selectedItem = -1;
        // An empty list or a non-directory item gives -1, which clears the selection. The
        // directory check uses the item clamped by getItemAt, while the index stored is the
        // position passed in.
        if(!mElements.isEmpty() && getItemAt(selectedPosition).isDirectory())
            selectedItem = selectedPosition;

        setSelectedItemForce(selectedItem);
    }

    public void startRenamePackage(RecyclerView.ViewHolder holder, Activity activity) {
        // Only HolderPackage rows can be renamed; other holders are ignored.
        if (holder instanceof HolderPackage) {
            ((HolderPackage) holder).startRename();
        }
    }

    /**
     * Clamps the position into the list instead of failing. With five items, 7 gives index 4, and
     * -1 (what getAdapterPosition returns for a row no longer in the adapter) gives 0. On an empty
     * list size-1 is -1, which is raised to 0, and get(0) then throws IndexOutOfBoundsException.
     */
    public ListItem getItemAt(int safePos) {
        if(safePos >= mElements.size())
            safePos = mElements.size() - 1;
        if(safePos < 0)
            safePos = 0;
        ListItem item = mElements.get(safePos);
        return item;
    }
}
