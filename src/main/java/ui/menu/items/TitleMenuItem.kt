/*
 * Menu section header whose title is the fixed text it was given.
 */
package ui.menu.items

class TitleMenuItem(private val text: String) : MenuItem(MenuItemType.TITLE) {

    override val title: String
        get() = text
}
