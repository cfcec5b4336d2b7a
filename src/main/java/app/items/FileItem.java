/*
 * Uses a content package as a list item whose icon is decoded from the file path of its icon URI;
 * a null URI throws.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.config2.ContentPackage;

public class FileItem extends DataItem {

	public FileItem(ContentPackage data) {
		super(data);
	}

	@Override
	public Drawable getIcon(Context context) {
		return Drawable.createFromPath(getData().getIconUri().getPath());
	}

}
