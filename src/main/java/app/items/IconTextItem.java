/*
 * Base for items whose title and icon come from resource IDs that subclasses supply. The IDs are
 * resolved through ResourceUtils on every call, not cached.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.rentania.utils.ResourceUtils;

public abstract class IconTextItem extends ListItem {

	protected abstract int getIconRes();
	protected abstract int getTitleRes();

	@Override
	public String getTitle() {
		return ResourceUtils.getInstance().getString(getTitleRes());
	}

	@Override
	public Drawable getIcon(Context context) {
		return ResourceUtils.getInstance().getDrawable(context, getIconRes());
	}
	
}
