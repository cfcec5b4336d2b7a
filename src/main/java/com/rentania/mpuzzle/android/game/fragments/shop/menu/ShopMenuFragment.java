/*
 * Draws the shop side menu as a list of tappable rows built from the presenter's menu sections.
 * After onCreate injects the presenter, onViewCreated attaches this fragment and asks the
 * presenter to restore and reload. initNavigation then rebuilds the list: first a fixed group of
 * wish-list and purchased rows, then one group per section. Groups are separated by delimiter
 * views, and a monogram view frames the list at the top and bottom. The list is sized to its
 * widest row. Tapping a row forwards it to the presenter and closes the menu through the host
 * activity.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.databinding.FragmentShopMenuBinding;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.squareup.picasso.Picasso;

import app.di2.AppComponentHolder;
import app.user.FavoritesManager;
import packtype.Category;
import app.navigation.providers.ShopMenuModule;
import app.shop.menu.MenuSection;
import app.shop.menu.NavigationView;
import app.shop.menu.ShopMenuView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopMenuFragment extends Fragment implements NavigationView {

	private FragmentShopMenuBinding binding;

	@Inject
	public ShopMenuView mMenuPresenter;

	private LayoutInflater mLayoutInflater;
	/**
	 * Holds the last sections drawn, compared with equals to skip rebuilds with identical data. It
	 * is reset in onViewCreated so that a new view always rebuilds.
	 */
	private List<MenuSection> mCurrentCategoryGroups;

	private View createMonogramItemView() {
		return mLayoutInflater.inflate(R.layout.shop_menu_monogram_item, binding.navigationList, false);
	}

	private View createNavigationGroupDelimiterItemView() {
		return mLayoutInflater.inflate(R.layout.shop_menu_navigation_group_delimiter_item, binding.navigationList, false);
	}

	/**
	 * Returns sections.size() + 1 groups: the standard group first, then one group per section in
	 * input order. An empty section gives an empty group, which still gets delimiters around it.
	 */
	private List<List<NavigationItem>> createNavigationGroups(List<MenuSection> menuSections) {
		List<List<NavigationItem>> navigationGroups = new ArrayList<>();
		
		List<NavigationItem> standardNavigationItems = new ArrayList<>();
		int favoritesAmount = FavoritesManager.getInstance().getFavoriteIds().size();
		// The wish-list title embeds the favorites count, and the row is disabled when that count
		// is 0.
		NavigationItem wishList = new NavigationItem(NavigationItem.ItemType.WISH_LIST,
				ResourceUtils.getInstance().getFormattedString(R.string.shop_category_wishes_amount, favoritesAmount),
				R.drawable.shop_menu_category_favorites, R.color.shop_menu_custom_group_selector,
				favoritesAmount > 0);
		standardNavigationItems.add(wishList);
		standardNavigationItems.add(new NavigationItem(NavigationItem.ItemType.PURCHASED,
				ResourceUtils.getInstance().getString(R.string.shop_category_purchased),
				R.drawable.shop_menu_category_purchases, R.color.shop_menu_custom_group_selector, true));
		navigationGroups.add(standardNavigationItems);

		for (MenuSection menuSection : menuSections) {
			List<NavigationItem> categories = new ArrayList<>();		
			for (Category category : menuSection.getItems()) {
				// Every category in a section shares one color, and only PROMOTION sections use
				// the promotion color.
				int colorRes = (menuSection.getType() == CategoryGroupType.PROMOTION ?
						R.color.shop_menu_promotion_group : R.color.shop_menu_regular_group);
				categories.add(new NavigationItem(category, colorRes));
			}
			navigationGroups.add(categories);
		}
		return navigationGroups;
	}

	private View createNavigationItemView(NavigationItem navigationItem) {
		View view = mLayoutInflater.inflate(R.layout.shop_menu_navigation_item, binding.navigationList, false);
		// A disabled row still draws, but Android does not call its click listener.
		view.setEnabled(navigationItem.isEnabled());
		view.setOnClickListener((v) ->{
			mMenuPresenter.selectProduct(navigationItem);
			((FragmentLikeActivity) getActivity()).closeMenu();
		});

		TextView title = view.findViewById(butterknife.R.id.title);
		title.setText(navigationItem.getTitle());
		title.setTextColor(AppCompatResources.getColorStateList(getContext(), navigationItem.getColorRes()));
		
		ImageView icon = view.findViewById(butterknife.R.id.icon);
		if (navigationItem.getType() == NavigationItem.ItemType.CATEGORY) {
			String url = navigationItem.getCategory().getIconUrl();
			if (url != null && !url.isEmpty()) {
				Picasso.get().load(url).into(icon);
			} else {
				// Resource 0 clears any earlier image, so a category without a URL shows no icon.
				icon.setImageResource(0);
			}
		} else {
			icon.setImageResource(navigationItem.getIconRes());
		}

		return view;
	}

	@Override
	public void initNavigation(List<MenuSection> menuSections) {
		// Returns early when the sections equal the ones already drawn. A first call, or the first
		// call after view recreation, always builds.
		if (mCurrentCategoryGroups == null ||
				!mCurrentCategoryGroups.equals(menuSections)) {
			mCurrentCategoryGroups = menuSections;
		} else {
			return;
		}
		// Clearing first makes each build replace the rows instead of appending to them.
		binding.navigationList.removeAllViews();
		binding.navigationList.addView(createMonogramItemView());
		
		List<List<NavigationItem>> navigationGroups = createNavigationGroups(menuSections);
		int maxWidth = 0;
		for (int j = 0; j < navigationGroups.size(); j++) {
			List<NavigationItem> navigationGroup = navigationGroups.get(j);
			for (int i = 0; i < navigationGroup.size(); i++) {
				View itemView = createNavigationItemView(navigationGroup.get(i));
				// Both specs of 0 mean UNSPECIFIED, so each row reports its natural width. For
				// example, rows measuring 180, 240 and 200 px leave maxWidth at 240.
				itemView.measure(0, 0);
				int width = itemView.getMeasuredWidth();
				if (width > maxWidth) {
					maxWidth = width;
				}
				binding.navigationList.addView(itemView);
			}
			// Delimiters go only between groups, so 3 groups get 2 delimiters.
			if (j < navigationGroups.size() - 1) {
				binding.navigationList.addView(createNavigationGroupDelimiterItemView());
			}
		}
		binding.navigationList.addView(createMonogramItemView());
		// Only navigation rows are measured, so monograms and delimiters do not affect this width.
		binding.navigationList.getLayoutParams().width = maxWidth;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onViewCreated, which uses mMenuPresenter.
		AppComponentHolder.getInstance().getActivityComponent()
				.plus(new ShopMenuModule())
				.inject(this);
		mLayoutInflater = LayoutInflater.from(getContext());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentShopMenuBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with attachView in onViewCreated, so the presenter holds this view only while it
		// exists.
		mMenuPresenter.detachView();
	}

	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mCurrentCategoryGroups = null;

		OverScrollDecoratorHelper.setUpOverScroll(binding.navigationScroll);

		// Attaching comes before restoreNavigation and reloadMenu so the presenter has a view to
		// update.
		mMenuPresenter.attachView(this);
		mMenuPresenter.restoreNavigation();
		mMenuPresenter.reloadMenu();

		binding.menuBack.setOnClickListener(v -> ((FragmentLikeActivity)getActivity()).closeMenu());
	}
}
