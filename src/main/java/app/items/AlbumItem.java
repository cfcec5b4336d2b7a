/*
 * Represents an album content package in the list. It offers the rename and album actions and
 * picks its icon from the package's icon URI. Each rename is reported, with the package, to an
 * optional listener.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.config2.ContentPackage;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.UriUtils;

public class AlbumItem extends DataItem {

	public interface RenameListener {
		void onRename(ContentPackage data, String newName);
	}

	@Nullable
	private RenameListener renameListener;

	public AlbumItem(ContentPackage data, @Nullable RenameListener renameListener) {
		super(data);
		this.renameListener = renameListener;
		// Adding the ALBUM action makes isAlbumAction return true for every album item.
		addAction(ItemAction.RENAME);
		addAction(ItemAction.ALBUM);
	}

	@Override
	public Drawable getIcon(Context context) {
		Uri iconUri = getData().getIconUri();

		// A null URI gives the default album drawable, a file URI is decoded from its path, and
		// any other scheme gives null.
		if (iconUri == null) {
			return ResourceUtils.getInstance().getDrawable(context, R.drawable.puzzle_selector_default_album_icon);
		}

		if (UriUtils.isFileScheme(iconUri)) {
			return Drawable.createFromPath(iconUri.getPath());
		}

		return null;
	}

	@Override
	public void setName(CharSequence name) {
		// The inherited setName does nothing, so the listener is the only place the new name goes;
		// a null name throws when a listener is set.
		super.setName(name);
		if (renameListener != null) {
			renameListener.onRename(getData(), name.toString());
		}
	}
}
