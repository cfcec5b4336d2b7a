/*
 * Uses a content package as a list item whose icon is read from the app's assets at the path of
 * the package's icon URI.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.config2.ContentPackage;

import java.io.IOException;
import java.io.InputStream;

public class AssetItem extends DataItem {

	public AssetItem(ContentPackage data) {
		super(data);
	}

	@Override
	public Drawable getIcon(Context context) {
		// A null icon URI throws here.
		String path = getData().getIconUri().getPath();
		try {
			InputStream is = context.getAssets().open(path);
			return Drawable.createFromStream(is, path);
		} catch (IOException e) {
			// A missing or unreadable asset yields a null icon after the stack trace is printed.
			e.printStackTrace();
		}
		return null;
	}

}
