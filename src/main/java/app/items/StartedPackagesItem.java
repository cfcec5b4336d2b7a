/*
 * Groups started puzzles into one directory row with a fixed icon and title. The list passed in is
 * kept as the same object, so removals here also change the caller's list.
 */
package app.items;

import app.config2.ContentPackage;
import app.files.Puzzle;

import com.rentania.mpuzzle.cn.R;

import java.util.Iterator;
import java.util.List;

public class StartedPackagesItem extends IconTextItem {

	private List<Puzzle> packages;

	public StartedPackagesItem(List<Puzzle> packages) {
		this.packages = packages;
	}

	@Override
	public int getType() {
		return ListItem.TYPE_STARTED;
	}

	public List<Puzzle> getPackages() {
		return packages;
	}
	
	public void removePackagesOf(ContentPackage data) {
		// Uses the iterator's remove to drop entries while looping, which a plain for-each loop
		// would reject. A puzzle matches when its source's order equals the package's order.
		for (Iterator<Puzzle> iterator = packages.iterator(); iterator.hasNext();) {
			Puzzle puzzle = iterator.next();
			if (puzzle.getSource().getOrder() == data.getOrder()) {
				iterator.remove();
			}
		}
	}

	public boolean isDirectory() {
		return true;
	}
	
	public void removePackage(Puzzle puzzle) {
	    // Removes the first element equal to the given puzzle; if none matches, nothing changes.
	    packages.remove(puzzle);
    }

	@Override
	protected int getIconRes() {
		return R.drawable.package_selector_started;
	}

	@Override
	protected int getTitleRes() {
		return R.string.ps_item_started;
	}
}
