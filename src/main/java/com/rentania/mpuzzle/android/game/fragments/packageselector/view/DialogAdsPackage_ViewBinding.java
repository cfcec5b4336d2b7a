/*
 * Binds four views of an ads-package dialog's layout into the fields of a DialogAdsPackage, and
 * clears them again. The constructor looks each id up in the given root view and stores the
 * result. unbind() nulls the same four fields once; any later call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class DialogAdsPackage_ViewBinding implements Unbinder {
	private DialogAdsPackage target;

	@UiThread
	public DialogAdsPackage_ViewBinding(DialogAdsPackage target, View source) {
		this.target = target;

		target.mGetBtn = Utils.findRequiredViewAsType(source, R.id.get_product, "field 'mGetBtn'", Button.class);
		target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseBtn'", ImageView.class);
		// This image id is taken from com.appsflyer.R, while the other three ids come from
		// com.rentania.mpuzzle.cn.R.
		target.mPackageImage = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'mPackageImage'", ImageView.class);
		target.mPackageName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mPackageName'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DialogAdsPackage target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGetBtn = null;
		target.mCloseBtn = null;
		target.mPackageImage = null;
		target.mPackageName = null;
	}
}
