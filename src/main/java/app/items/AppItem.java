/*
 * Wraps an app model as a list row of type APP that has no icon and uses the model's package name
 * as its title.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import packtype.LanviTecModel;

public class AppItem extends ListItem {

	private LanviTecModel app;
	
	public AppItem(LanviTecModel app) {
		setApp(app);
	}

	@Override
	public int getType() {
		return ListItem.TYPE_APP;
	}

	@Override
	public Drawable getIcon(Context context) {
		return null;
	}

	public LanviTecModel getApp() {
		return app;
	}

	public void setApp(LanviTecModel app) {
		this.app = app;
	}

	@Override
	public String getTitle() {
		// The model must be set, or this throws.
		return app.mPackageName;
	}

}
