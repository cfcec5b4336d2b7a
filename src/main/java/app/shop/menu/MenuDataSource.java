/*
 * Declares a menu source in which load starts a rebuild and observers of getSections receive the
 * sections it produces.
 */
package app.shop.menu;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface MenuDataSource {
    void load();

    LiveData<List<MenuSection>> getSections();
}
