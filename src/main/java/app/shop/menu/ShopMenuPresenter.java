/*
 * Connects the menu data source, the attached NavigationView and the router. It observes the
 * source's sections for its whole life, keeps the latest list, and passes it to the view whenever
 * a view is attached. restoreNavigation replays the kept list, and product selection goes straight
 * to the router.
 */
package app.shop.menu;

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.shop.menu.NavigationItem;

import java.util.List;

public class ShopMenuPresenter extends ViewAttacher<NavigationView> implements ShopMenuView {
    private MenuDataSource dataSource;
    private ShopRouter router;
    private List<MenuSection> sections;

    public ShopMenuPresenter(MenuDataSource dataSource,
                             ShopRouter router) {
        this.dataSource = dataSource;
        this.router = router;

        // observeForever is not bound to a lifecycle, so every posted list reaches
        // onSectionsChanged, even when no view is attached.
        dataSource.getSections().observeForever(this::onSectionsChanged);
    }

    private void onSectionsChanged(List<MenuSection> sections) {
        // The list is stored before the view check, so a view attached later can still get it
        // through restoreNavigation.
        this.sections = sections;
        if (view != null) {
            view.initNavigation(sections);
        }
    }

    @Override
    public void restoreNavigation() {
        // A list that has not loaded yet, or is empty, is not replayed.
        if (sections != null && !sections.isEmpty()) {
            view.initNavigation(sections);
        }
    }

    @Override
    public void reloadMenu() {
        dataSource.load();
    }

    @Override
    public void selectProduct(NavigationItem navigationItem) {
        router.selectProduct(navigationItem);
    }
}
