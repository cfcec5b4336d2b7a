/*
 * Shows one shop list screen: a catalog category, the purchased list, the wish list, a search or a
 * promo code lookup, chosen in onCreate from the category id and search string in its arguments.
 * onCreate builds a ShopCategoryModule from those values, injects the presenter and then creates
 * the adapter. onViewCreated sets up the grid and the background before it attaches the presenter.
 * The presenter then drives the screen through setListData, updateLoadIndicator and updatePack.
 * Item clicks go back to the presenter, and onDestroyView detaches it. A top bar search recomputes
 * the tab type and asks the presenter for new products.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di2.AppComponentHolder;
import device.DeviceUtils;
import di.shop.ShopCategoryModule;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackListener;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopSpanSizeLookup;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataView;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDecorator;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.util.List;

/**
 * Fragment for showing product category
 */
public class ShopCategoryFragment extends LoadableFragment
        implements ShopListDataView, ShopPackListener, TopBarFragment.SearchListener {

    /**
     * Search strings that start with this exact prefix, case included, are treated as promo codes.
     */
    public static final String PROMO_CODE_PREFIX = "MJP";
    public static final String CATEGORY_ID_KEY = "category";
    public static final String SEARCH_STRING_KEY = "search_str";

    private static final String FRAGMENT_NAME = "CategoryView";

    @BindView(R.id.linear_gradient_bg)
    LinearGradientView mLinearGradientBg;
    ShopCategoryContract mListPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recycler;
    @BindView(R.id.scrollable_bg)
    ScrollableBitmapView scrollableBg;

    private ShopRecyclerAdapter mShopAdapter;
    private int mScrollY;

    private String searchText;
    private ShopCategoryTab mType;

    /**
     * Arguments for a new instance; pass a null searchText to open a category by its id.
     */
    @NonNull
    public static Bundle getBundle(int categoryId, String searchText) {
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID_KEY, categoryId);
        args.putString(SEARCH_STRING_KEY, searchText);
        return args;
    }

    /**
     * Falls back to -1 when no id was stored; expects the arguments to be set, as getBundle does.
     */
    private int getCategoryId() {
        return getArguments().getInt(CATEGORY_ID_KEY, -1);
    }

    /**
     * Heading for the current tab; CATEGORY has no case and gives null.
     */
    private String getCategoryName() {
        switch (mType) {
            case PURCHASED:
                return getString(R.string.shop_category_purchased);
            case WISH_LIST:
                return getString(R.string.shop_category_wishes);
            case SEARCH:
            case PROMO_CODE:
                return getString(R.string.shop_category_search, searchText);
        }
        return null;
    }

    @SuppressLint("StringFormatInvalid")
    private String getEmptyCategoryName() {
        switch (mType) {
            case SEARCH:
                return getString(R.string.shop_category_search_empty_more, searchText);
        }
        return null;
    }

    /**
     * A non-null search string decides before the id. "MJP42" gives PROMO_CODE and "cats" gives
     * SEARCH. With null, -2 gives PURCHASED, -3 gives WISH_LIST, and any other id, the -1 default
     * included, gives CATEGORY.
     */
    private ShopCategoryTab getType(String searchStr, int categoryId) {
        if (searchStr != null) {
            if (searchStr.startsWith(PROMO_CODE_PREFIX)) {
                return ShopCategoryTab.PROMO_CODE;
            } else {
                return ShopCategoryTab.SEARCH;
            }
        } else {
            switch (categoryId) {
                case -2:
                    return ShopCategoryTab.PURCHASED;
                case -3:
                    return ShopCategoryTab.WISH_LIST;
                default:
                    return ShopCategoryTab.CATEGORY;
            }
        }
    }

    @Override
    public void onClick(ShopItem product) {
        mListPresenter.onItemSelected(product);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchText = getArguments().getString(SEARCH_STRING_KEY, null);
        int categoryId = getCategoryId();
        mType = getType(searchText, categoryId);
        String categoryName = getCategoryName();
        String emptyCategoryName = getEmptyCategoryName();
        // The source label depends only on the id, so id -3 reports "WishList" even when there is
        // a search string.
        String source = categoryId == -3 ? "WishList" : "Category";
        ShopCategoryModule module = new ShopCategoryModule(this, source, categoryId,
                categoryName, emptyCategoryName, searchText, mType);
        // The presenter field must be set by this injection, because later callbacks call it with
        // no null check.
        AppComponentHolder.getInstance().getActivityComponent().plus(module).inject(this);

        // Created here, not in onViewCreated, so the same adapter and its data stay when the view
        // is recreated.
        mShopAdapter = new ShopRecyclerAdapter(mActivity, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached each time the view goes, and onViewCreated attaches it again.
        mListPresenter.detachView();
    }

    @Override
    public void onDownloadClick(ShopItem item) {
        mListPresenter.onDownloadClick(item);
    }

    @Override
    public void onSearch(String searchText) {
        // Both fields change before the presenter call, so later name lookups and updateTopBar see
        // the new type.
        this.searchText = searchText;
        mType = getType(searchText, getCategoryId());
        mListPresenter.showProduct(getCategoryId(), getCategoryName(),
                getEmptyCategoryName(), mType, searchText);
    }

    @Override
    public void onSubscribeClick(ShopItem item) {
        mListPresenter.onOpenPurchases(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The span count comes from an integer resource, so it can differ between configurations.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, ResourceUtils.getInstance()
                .getInteger(requireContext(), R.integer.shop_span_count));
        layoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(requireContext(), mShopAdapter));

        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(mShopAdapter);
        recycler.setItemAnimator(null);
        recycler.addItemDecoration(new ShopListDecorator(getContext(),
                DeviceUtils.isTablet(requireActivity())));

        // mScrollY belongs to the fragment, so a recreated view puts the background back at its
        // last scroll position.
        scrollableBg.scrollTo(0, mScrollY);
        // Over-scroll of the list shifts the background image
        OverScrollDecoratorHelper.setUpOverScroll(recycler, 0).setOverScrollUpdateListener((decor, state, offset) -> {
            // The listener can fire after the view is torn down, so it returns early in that case.
            if (isViewNotExist() || scrollableBg == null) return;
            scrollableBg.setScrollOffset(0, (int) offset);
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isViewNotExist()) 
                    return;
                // Adds up dy so onViewCreated can restore the background offset; scrolls of 30 and
                // then -10 leave mScrollY at 20.
                mScrollY += dy;
                scrollableBg.scrollBy(dx, dy);
            }
        });
        ShopListDecorator.initPaddings(getContext(), recycler, R.dimen.shop_list_width);

        if (mType == ShopCategoryTab.SEARCH || mType == ShopCategoryTab.PROMO_CODE) {
            mLinearGradientBg.setColorsRes(R.color.search_gradient_start,R.color.search_gradient_end);
        }
        // Attached last, so the adapter and the views are ready when the presenter pushes data.
        mListPresenter.attachView(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Passes the inherited first-start flag to the presenter once the view state is restored.
        mListPresenter.onLoadingChanged(mFirstStart);
    }

    @Override
    public void playAmbientMusic(SoundController soundController) {
        soundController.startMainMenuMusic();
    }

    @Override
    public void setListData(List<ShopItem> items) {
        mShopAdapter.setData(items);
    }

    @Override
    public void updateLoadIndicator(boolean isVisible) {
        if (isVisible) {
            showIndicator();
        } else {
            showContent();
        }
    }

    @Override
    public void updatePack(String packId) {
        mShopAdapter.notifyProductChanged(packId);
    }

    @Override
    protected void updateTopBar(TopBarFragment topBarView) {
        super.updateTopBar(topBarView);
        topBarView.hideNotifications();
        topBarView.hideSettings();
        if (mType == ShopCategoryTab.SEARCH || mType == ShopCategoryTab.PROMO_CODE) {
            topBarView.setSearchListener(this);
        }
    }

    @Override
    protected void cancelLoadData() {
    }

    @Override
    protected int getBackgroundResource() {
        return R.color.wood_bg_color;
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void loadData() {
    }
}
