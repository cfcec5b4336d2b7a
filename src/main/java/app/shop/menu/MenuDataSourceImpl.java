/*
 * Builds the shop menu's category sections off the main thread and publishes them through
 * LiveData. load starts a new thread, which reads all categories from the DataController and drops
 * the excluded ones, promo ones for logged-out users, and empty ones. The rest are split into a
 * promotion section and a regular section, each section is sorted, and the result is posted. Each
 * load call starts its own thread, so overlapping calls post their results in whatever order they
 * finish.
 */
package app.shop.menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.constansts.ItemIdUtils;
import com.rentania.mpuzzle.android.game.fragments.shop.menu.CategoryGroupType;

import app.product.filter.ProductFilter;
import app.product.filter.ProductFilters;
import app.user.PuzzleAccessChecker;
import data.DataController;
import packtype.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuDataSourceImpl implements MenuDataSource {
    private DataController repository;
    private MutableLiveData<List<MenuSection>> sections = new MutableLiveData<>();

    public MenuDataSourceImpl(DataController repository) {
        this.repository = repository;
    }

    /**
     * The promotion section comes before the regular one, and a section with no categories is
     * dropped, so the result holds zero, one or two sections. With two promotional categories and
     * no regular ones, it holds only the promotion section.
     */
    private List<MenuSection> buildSections(List<Category> categories) {
        MenuSection promotionSection = new MenuSection(CategoryGroupType.PROMOTION);
        MenuSection regularSection = new MenuSection(CategoryGroupType.REGULAR);

        for (Category category : categories) {
            if (category.isPromotional())
                promotionSection.addItem(category);
            else
                regularSection.addItem(category);
        }

        List<MenuSection> result = new ArrayList<>();
        if (!promotionSection.getItems().isEmpty()) {
            result.add(promotionSection);
        }
        if (!regularSection.getItems().isEmpty()) {
            result.add(regularSection);
        }
        // Uses Category's natural ordering. Collections.sort is stable, so categories that compare
        // equal keep their original order.
        for (MenuSection section: result) {
            Collections.sort(section.getItems());
        }

        return result;
    }

    private void loadSections() {
        List<Category> categories = new ArrayList<>();
        List<Category> allCategories = repository.getCategories();

        // One filter is built per load and reused for every category's product query.
        final ProductFilter filter = ProductFilters.availableProducts();

        for (Category c : allCategories) {
            // categories 19 and 21 never appear in the menu
            if (c.getId() != 19L && c.getId() != 21L) {
                // skip promo on loggedOff users
                if (ItemIdUtils.isPromoId(c.getId()) && !PuzzleAccessChecker.getInstance().isLoggedIn()) {
                    continue;
                }

                List<?> catalog;
                // category 26 takes its items from a separate list
                if (c.getId() == 26L) {
                    catalog = repository.getCollectionItems();
                } else {
                    catalog = repository.getProducts(c.getId(), filter);
                }

                // A category stays only if its catalog has at least one entry, so a category with
                // no available products drops out of the menu.
                if (!catalog.isEmpty()) {
                    categories.add(c);
                }
            }
        }

        // postValue hands the list to the main thread. If two posts arrive before that thread
        // runs, observers get only the later one.
        sections.postValue(buildSections(categories));
    }

    @Override
    public void load() {
        // Returns at once. The sections arrive later through getSections.
        new Thread(this::loadSections).start();
    }

    @Override
    public LiveData<List<MenuSection>> getSections() {
        return sections;
    }
}
