/*
 * The "create album" row. Its icon and title come from fixed resources, and its type, NEW_ALBUM,
 * is the highest before COUNT, so it sorts after the other types.
 */
package app.items;

import com.rentania.mpuzzle.cn.R;

public class NewAlbumItem extends IconTextItem {

	@Override
	public int getType() {
		return ListItem.TYPE_NEW_ALBUM;
	}

	@Override
	public int getIconRes() {
		return R.drawable.puzzle_selector_new_album_icon;
	}

	@Override
	protected int getTitleRes() {
		return R.string.ps_photo_create_album;
	}

}
