/*
 * A ContentPackage whose editability follows a selection flag: isEditable returns true only after
 * setSelected(true), and a new instance starts unselected.
 */
package app.config2;

import android.net.Uri;

import app.files.LocalizedText;

public class SelectablePackage extends ContentPackage {

	private boolean selected = false;

	public SelectablePackage(LocalizedText title, Uri rootUri, Uri infoUri, PackageSource category) {
		super(title, rootUri, infoUri, category);
	}

	public SelectablePackage(LocalizedText title, String rootPath, Uri infoUri, PackageSource category) {
		super(title, rootPath, infoUri, category);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isEditable() {
		return selected;
	}
}
