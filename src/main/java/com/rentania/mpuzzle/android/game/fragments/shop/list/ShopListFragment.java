/*
 * Hosts the shop list in a grid whose column count comes from the shop_span_count resource, with a
 * ShopRecyclerAdapter fed by a ShopSearchContract presenter. onCreate injects the presenter
 * through ShopListFactory and creates the adapter once, so the adapter outlives view recreation.
 * onViewCreated sets up the grid, the decorations and the background scrolling, then attaches the
 * view; onViewStateRestored reports the loading state. Item, download, subscribe and search events
 * go straight to the presenter, which calls back with list data, pack redraws, the loading
 * indicator and the conversion tab's state and timer.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackListener;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopSpanSizeLookup;
import com.rentania.mpuzzle.android.game.fragments.shop.menu.ShopMenuFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di2.AppComponentHolder;
import app.offers.OfferSystemState;
import device.DeviceUtils;
import app.di.factories.ShopListFactory;

/**
 * The shop's main list: featured packs and banners over a scrolling background, the conversion
 * offer tab and the button that opens the shop menu. The presenter feeds the list and the tab.
 */
public class ShopListFragment extends LoadableFragment
        implements ShopListFullView, ShopPackListener, TopBarFragment.SearchListener {

    private static final String FRAGMENT_NAME = "ShopView";

    /**
     * These views and the presenter are not assigned in this class; onViewCreated uses them, so
     * they must be set by then.
     */
    LinearGradientView mLinearGradientBg;
    ScrollableBitmapView mScrollableBg;
    RecyclerView recycler;
    BraneDorNavigationTab mNavigationTabBraneDor;

    ShopSearchContract mListPresenter;

    private ShopRecyclerAdapter mShopAdapter;
    /**
     * Total vertical scroll in pixels. It lives in the fragment, not in saved state, so it
     * survives view recreation but starts at 0 in a new instance.
     */
    private int mScrollY;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The featured rows hold as many cells as the grid has columns.
        int cellsInRow = ResourceUtils.getInstance().getInteger(requireContext(), R.integer.shop_span_count);
        AppComponentHolder.getInstance().getActivityComponent().plus(new ShopListFactory(this, cellsInRow)).inject(this);
        // Created here rather than in onViewCreated, so the same adapter and its data are reused
        // when the view is rebuilt.
        mShopAdapter = new ShopRecyclerAdapter(mActivity, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, ResourceUtils.getInstance()
                .getInteger(requireContext(), R.integer.shop_span_count));
        // The lookup decides, per position and from the adapter, how many of the grid's columns an
        // item takes.
        layoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(requireContext(), mShopAdapter));

        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(mShopAdapter);
        // With no item animator, rows redrawn through notifyProductChanged change without
        // animation.
        recycler.setItemAnimator(null);
        recycler.addItemDecoration(new ShopListDecorator(getContext(),
                DeviceUtils.isTablet(requireActivity())));

        // The background follows the list, and is put back where it was when the view returns.
        mScrollableBg.scrollTo(0, mScrollY);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Once the view is gone, neither the counter nor the background moves.
                if (isViewNotExist()) {
                    return;
                }
                // Example: scrolls of 40, 40 and -20 pixels leave mScrollY at 60, and the
                // background moves by the same steps, so the restored offset matches.
                mScrollY += dy;
                mScrollableBg.scrollBy(dx, dy);
            }
        });
        ShopListDecorator.initPaddings(getContext(), recycler, R.dimen.shop_list_width);

        mNavigationTabBraneDor.setOnClickListener(v -> mListPresenter.showBraneDor());

        // Attached last, after the adapter and the tab listener exist, so callbacks during attach
        // find them ready.
        mListPresenter.attachView(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reports mFirstStart, inherited from LoadableFragment, as the loading state on every view
        // restore, after onViewCreated has attached the presenter.
        mListPresenter.onLoadingChanged(mFirstStart);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListPresenter.detachView();
    }

    /** Opens the shop menu in the side drawer. */
    void onOpenNavigationButtonClick() {
        mActivity.openMenu(new ShopMenuFragment());
    }

    @Override
    public void onClick(ShopItem item) {
        mListPresenter.onItemSelected(item);
    }

    @Override
    public void onDownloadClick(ShopItem item) {
        mListPresenter.onDownloadClick(item);
    }

    @Override
    public void onSubscribeClick(ShopItem item) {
        mListPresenter.onOpenPurchases(item);
    }

    @Override
    public void onSearch(String text) {
        mListPresenter.onSearch(text);
    }

    @Override
    public void setListData(List<ShopItem> items) {
        mShopAdapter.setData(items);
    }

    @Override
    public void updateLoadIndicator(boolean isVisible) {
        // true shows the LoadableFragment indicator, false its content.
        if (isVisible) {
            showIndicator();
        } else {
            showContent();
        }
    }

    @Override
    public void updatePack(String packId) {
        // The presenter passes either a product code or an asset code; the adapter finds the row
        // by it.
        mShopAdapter.notifyProductChanged(packId);
    }

    @Override
    public void updateBraneDorTab(@Nullable ShopOffer.OfferKind offerType, @NonNull OfferSystemState state) {
        // The tab exists only while a view does, so both conditions are checked.
        if (isViewNotExist() || mNavigationTabBraneDor == null) {
            return;
        }
        mNavigationTabBraneDor.setOfferType(offerType, state);
    }

    /** The presenter counts the offer down in seconds; the tab shows milliseconds. */
    @Override
    public void updateBraneDorTimer(long leftTime) {
        if (isViewNotExist() || mNavigationTabBraneDor == null) {
            return;
        }
        // Example: 90 seconds left becomes 90000 milliseconds.
        mNavigationTabBraneDor.setTimer(TimeUnit.SECONDS.toMillis(leftTime));
    }

    @Override
    public void playAmbientMusic(SoundController soundController) {
        soundController.startMainMenuMusic();
    }

    @Override
    protected void updateTopBar(TopBarFragment topBarView) {
        super.updateTopBar(topBarView);
        // Runs on each top bar update, so searches typed there always reach the presenter's
        // onSearch.
        topBarView.setSearchListener(this);
    }

    /**
     * Left empty because loadData starts nothing that could be cancelled.
     */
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
        return R.layout.fragment_market;
    }

    /**
     * Empty: data reaches this fragment through presenter callbacks after attachView, not through
     * this hook.
     */
    @Override
    protected void loadData() {
    }
}
