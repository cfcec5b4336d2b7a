/*
 * Copies a StoreItem's store fields onto a new Product entity, one setter per field.
 */
package app.puzzle.mapping;

import app.api.model.StoreItem;

import com.rentania.mpuzzle.android.entities.Product;

public class PuzzleEntityFactory {

    public static Product createPuzzleEntity(StoreItem item) {
        Product puzzle = new Product();
        // The id is the code's hash, so equal codes get equal ids, though two distinct codes may
        // collide.
        puzzle.setId(item.getCode().hashCode());
        puzzle.setCode(item.getCode());
        puzzle.setCategoryId(item.getCategoryId());
        puzzle.setAddedTime(item.getAddedTime());
        puzzle.setName(item.getName());
        puzzle.setBigIconUrl(item.getIconBigUrl());
        puzzle.setOriginalName(item.getOriginalName());
        puzzle.setType(item.getType());

        return puzzle;
    }
}
