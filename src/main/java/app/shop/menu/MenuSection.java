/*
 * Groups menu categories under one group type, and two sections are equal when both the type and
 * the item list match.
 */
package app.shop.menu;

import com.rentania.mpuzzle.android.game.fragments.shop.menu.CategoryGroupType;
import packtype.Category;

import java.util.ArrayList;
import java.util.List;

public class MenuSection {
    private CategoryGroupType type;
    private List<Category> items;

    public MenuSection(CategoryGroupType type) {
        this.type = type;
        // Starts empty. getItems returns this same list, so callers can add to it or sort it in
        // place, as the menu builder does.
        this.items = new ArrayList<>();
    }

    public void addItem(Category item) {
        items.add(item);
    }

    public List<Category> getItems() {
        return items;
    }

    public CategoryGroupType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MenuSection.class != o.getClass()) return false;

        MenuSection that = (MenuSection) o;

        if (type != that.type) return false;
        // Items are compared with List.equals, so two sections match only when they hold equal
        // categories in the same order.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        // Combines the type and list hashes with the usual factor of 31, consistent with equals.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }
}
