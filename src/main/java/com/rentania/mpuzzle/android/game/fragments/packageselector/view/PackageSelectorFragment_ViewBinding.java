/*
 * Binds the container, decoration, navigation-tab, random-box and package-list views of a
 * PackageSelectorFragment's layout to its fields, and clears them in unbind(). The constructor
 * stores the target first, then resolves each id in source. Required lookups throw if the view is
 * absent or of the wrong type. The divider and the extra navigation container may be absent, and
 * then end up null. unbind() may run only once per binding, and any subclass that overrides it
 * must call it, as PackageAndPuzzleSelectorFragment_ViewBinding does.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.utils.BitmapShimmerFrame;
import com.evrito.mopub.R;

public class PackageSelectorFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind(); null afterwards marks the binding as cleared.
	 */
	private PackageSelectorFragment target;

	@UiThread
	public PackageSelectorFragment_ViewBinding(PackageSelectorFragment target, View source) {
		this.target = target;

		// Kept as a plain View with no type cast, unlike most fields below.
		target.mFragmentContainer = Utils.findRequiredView(source, R.id.container, "field 'mFragmentContainer'");
		// From here on the ids come from com.rentania.mpuzzle.cn.R, while the container id comes
		// from com.evrito.mopub.R.
		target.mLeftDecoration = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.left_decoration, "field 'mLeftDecoration'", ImageView.class);
		target.mRightDecoration = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.right_decoration, "field 'mRightDecoration'", ImageView.class);
		target.mNavigationTabDaily = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.navigation_tab_daily, "field 'mNavigationTabDaily'", ViewGroup.class);
		target.mNavigationTabRandombox = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.navigation_tab_randombox, "field 'mNavigationTabRandombox'", ViewGroup.class);
		target.mRandomboxShimmer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.randombox_shimmer, "field 'mRandomboxShimmer'", BitmapShimmerFrame.class);
		target.mRandomboxTimer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.randombox_timer, "field 'mRandomboxTimer'", TextView.class);
		target.mRandomboxBtnBox = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.randombox_btn_box, "field 'mRandomboxBtnBox'", ClickableImageView.class);
		target.mNavigationTabFeed = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.navigation_tab_feed, "field 'mNavigationTabFeed'", ViewGroup.class);
		target.mNavigationTabBraneDor = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.navigation_tab_conversion_offer, "field 'mNavigationTabBraneDor'", BraneDorNavigationTab.class);
		target.mCollectEventNavigationTabView = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.navigation_tab_collect_event, "field 'mCollectEventNavigationTabView'", CollectEventNavigationTabView.class);
		// Also untyped, so any View class is accepted for the sale ribbon.
		target.mShopSaleRibbon = Utils.findRequiredView(source, com.rentania.mpuzzle.cn.R.id.shop_sale_ribbon, "field 'mShopSaleRibbon'");
		target.mNavigationContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.tab_navigation, "field 'mNavigationContainer'", ViewGroup.class);
		// A bare findViewById, so no error is raised when the layout has no divider; the field is
		// simply null, and code using it must allow for that.
		target.mTabNavigationDivider = source.findViewById(com.rentania.mpuzzle.cn.R.id.tab_navigation_divider);
		// Optional lookup: the field is null if the id is absent, but a view of a type other than
		// ViewGroup still throws.
		target.mExtraNavigationContainer = Utils.findOptionalViewAsType(source, com.rentania.mpuzzle.cn.R.id.tab_navigation_extra, "field 'mExtraNavigationContainer'", ViewGroup.class);
		target.packagesRecyclerView = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.puzzle_selector_packages, "field 'packagesRecyclerView'", RecyclerView.class);
	}

	/**
	 * Subclasses that override unbind() must call this, or the fields declared here stay bound.
	 */
	@Override
	@CallSuper
	public void unbind() {
		PackageSelectorFragment target = this.target;
		// Because target is set to null next, a repeat call throws here instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFragmentContainer = null;
		target.mLeftDecoration = null;
		target.mRightDecoration = null;
		target.mNavigationTabDaily = null;
		target.mNavigationTabRandombox = null;
		target.mRandomboxShimmer = null;
		target.mRandomboxTimer = null;
		target.mRandomboxBtnBox = null;
		target.mNavigationTabFeed = null;
		target.mNavigationTabBraneDor = null;
		target.mCollectEventNavigationTabView = null;
		target.mShopSaleRibbon = null;
		target.mNavigationContainer = null;
		target.mTabNavigationDivider = null;
		target.mExtraNavigationContainer = null;
		target.packagesRecyclerView = null;
	}
}
