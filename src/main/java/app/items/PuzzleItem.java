/*
 * Wraps a Product from the entities package as a PUZZLE row that has no icon and uses the
 * product's name as its title.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.android.entities.Product;

public class PuzzleItem extends ListItem {

    private Product puzzle;

    public PuzzleItem(Product puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public int getType() {
        return ListItem.TYPE_PUZZLE;
    }

    public Product getPuzzle() {
        return puzzle;
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        // The product must not be null, or this throws.
        return puzzle.getName();
    }
}
