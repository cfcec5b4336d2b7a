/*
 * Base for every row in the item list. Each row has a title, an optional URI, a type code and an
 * icon, plus a set of actions. Rows sort by type code.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public abstract class ListItem implements Comparable<ListItem> {

	protected static final int TYPE_NONE = 0;
	/**
	 * Each constant takes the next value in declaration order: STARTED 1, RESERVED_E 2, DATA 3,
	 * PUZZLE 4, PROGRESS 5, RESERVED_I 6, SUBSCRIBE 7, APP 8, RESOURCE 9, NEW_ALBUM 10, COUNT 11.
	 */
	private static int typeCounter = TYPE_NONE + 1;

	protected static final int TYPE_STARTED = typeCounter++;
	protected static final int TYPE_RESERVED_E = typeCounter++;
	protected static final int TYPE_DATA = typeCounter++;
	protected static final int TYPE_PUZZLE = typeCounter++;
	protected static final int TYPE_PROGRESS = typeCounter++;
	protected static final int TYPE_RESERVED_I = typeCounter++;
	protected static final int TYPE_SUBSCRIBE = typeCounter++;
	protected static final int TYPE_APP = typeCounter++;
	protected static final int TYPE_RESOURCE = typeCounter++;
	protected static final int TYPE_NEW_ALBUM = typeCounter++;
	protected static final int TYPE_COUNT = typeCounter++; //TODO: do not forget to add new types before COUNT

	enum ItemAction {
		ALBUM,
		RENAME,
		DELETE
	}

	/**
	 * A set, so adding the same action twice has no further effect.
	 */
	private Set<ItemAction> actions = new HashSet<>();

	private boolean hasAction(ListItem.ItemAction action) {
		return actions.contains(action);
	}

	private void removeAction(ListItem.ItemAction action) {
		actions.remove(action);
	}

	/**
	 * Package-private, so only classes in app.items can grant actions.
	 */
	void addAction(ItemAction action) {
		actions.add(action);
	}

	public abstract String getTitle();
	@Nullable
	public Uri getUri() {
		return null;
	}
	public abstract int getType();
	public abstract Drawable getIcon(Context context);

	public boolean isAlbumAction() {
		return hasAction(ItemAction.ALBUM);
	}

	public boolean isDeletable() {
		return hasAction(ItemAction.DELETE);
	}

	public boolean isDirectory() {
		return false;
	}

	@Override
	public int compareTo(ListItem another) {
		// Sorts ascending by type code: a started item (1) comes before data items (3), and new
		// album (10) comes last. The codes are small, so the subtraction cannot overflow.
		return getType() - another.getType();
	}

	/**
	 * Does nothing by default; AlbumItem overrides it to report renames.
	 */
	public void setName(CharSequence name) {}

	/**
	 * The only public way to change the action set after construction.
	 */
	public void setDeletable(boolean deletable) {
		if (deletable) {
			addAction(ItemAction.DELETE);
		} else {
			removeAction(ItemAction.DELETE);
		}
	}
}
