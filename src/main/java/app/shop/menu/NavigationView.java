/*
 * Receives the built menu sections so that the view can lay out its navigation from them.
 */
package app.shop.menu;

import java.util.List;

public interface NavigationView {
    void initNavigation(List<MenuSection> sections);
}
