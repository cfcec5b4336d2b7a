/*
 * Wraps a packtype Product as a RESOURCE row that uses the product's name as its title and has no
 * icon.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import packtype.Product;

public class ResourceItem extends IconTextItem {

	private Product resource;
	
	/**
	 * Both resource IDs are 0, but getIcon and getTitle are overridden, so neither ID is read.
	 */
	@Override
	protected int getIconRes() {
		return 0;
	}

	@Override
	protected int getTitleRes() {
		return 0;
	}
	
	public ResourceItem(Product resource) {
		this.resource = resource;
	}

	@Override
	public int getType() {
		return ListItem.TYPE_RESOURCE;
	}

	@Override
	public Drawable getIcon(Context context) {
		return null;
	}

	public Product getResource() {
		return resource;
	}

	@Override
	public String getTitle() {
		return resource.getName();
	}
}
