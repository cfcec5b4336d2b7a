/*
 * Base for list items backed by a ContentPackage: type DATA, shown as a directory, with the
 * package's thumbnail as URI and its title text as title.
 */
package app.items;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.config2.ContentPackage;

public abstract class DataItem extends ListItem {

	protected ContentPackage data;

	public DataItem(ContentPackage data) {
		this.data = data;
	}

	@Override
	public int getType() {
		return ListItem.TYPE_DATA;
	}

	@Nullable
	@Override
	public Uri getUri() {
		return data.getThumbnailUri();
	}

	@Override
	public String getTitle() {
		return data.getTitleText();
	}

	/**
	 * Returns the package id, not the title.
	 */
	public String getDisplayName() {
		return data.getPackageId();
	}

	public ContentPackage getData() {
		return data;
	}

	/**
	 * An item is enabled only when its package reports that everything in it is completed.
	 */
	public boolean isEnabled() {
		return data.isAllCompleted();
	}

	public void setData(ContentPackage data) {
		this.data = data;
	}

	@Override
	public boolean isDirectory() {
		return true;
	}
}
